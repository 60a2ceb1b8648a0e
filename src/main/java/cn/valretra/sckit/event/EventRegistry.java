/*
 * Holds one static, process-wide list of listeners, created at class load.
 */
package cn.valretra.sckit.event;

import java.util.ArrayList;

public abstract class EventRegistry {
    public static final ArrayList listeners = new ArrayList();
}
