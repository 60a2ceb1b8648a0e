/*
 * Packs three actions of the class-name list screen into one no-argument callback chosen by mode.
 * Mode 0 goes back through the activity's back-pressed dispatcher. Mode 1 opens an empty input
 * dialog for a new class name. Any other mode saves the names.
 */
package cn.valretra.sckit.activity;

import cn.valretra.sckit.dialog.InputDialog;
import app.locale.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClassnameListAction implements Function0 {

    public final int mode;
    public final ClassnameListActivity activity;

    public ClassnameListAction(ClassnameListActivity classnameListActivity, int mode) {
        this.mode = mode;
        this.activity = classnameListActivity;
    }

    @Override // Function0
    public final Object invoke() {
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        ClassnameListActivity classnameListActivity = this.activity;
        switch (currentMode) {
            case 0:
                // Going through the dispatcher lets any registered back callbacks run before the
                // screen closes.
                classnameListActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            case 1:
                AddClassnameAction addClassnameAction = new AddClassnameAction(classnameListActivity);
                // The dialog starts empty, and the text the user enters reaches AddClassnameAction
                // through ClassnameDialogCallback.
                InputDialog.show(StringResources.current().createNewClass(), null, "", new ClassnameDialogCallback(classnameListActivity, addClassnameAction, 1));
                return unit;
            default:
                // Saving happens only while the loading state holds true; otherwise the call does
                // nothing.
                if (((Boolean) classnameListActivity.getLoading().getValue()).booleanValue()) {
                    ClassnameListActivity.saveClassnames(classnameListActivity);
                }
                return unit;
        }
    }
}
