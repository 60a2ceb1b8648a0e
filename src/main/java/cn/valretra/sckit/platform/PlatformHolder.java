/*
 * Holds a single static value, built once at class load from a CloseHandler.
 */
package cn.valretra.sckit.platform;

import apk.signing.CloseHandler;
import kotlin.g;
import kotlin.i;

public abstract class PlatformHolder {
    public static final g lazyValue = i.b(new CloseHandler(26));
}
