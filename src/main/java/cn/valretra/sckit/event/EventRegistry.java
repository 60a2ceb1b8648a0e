package cn.valretra.sckit.event;

import java.util.ArrayList;

import dialogs.ErrorReportDialog;

public abstract class EventRegistry extends ErrorReportDialog {
    /**
     * Static list shared process-wide and unsynchronized; entries stay until removed.
     */
    public static final ArrayList listeners = new ArrayList();
}
