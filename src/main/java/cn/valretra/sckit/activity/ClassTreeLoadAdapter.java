package cn.valretra.sckit.activity;

import app.loading.DialogState;

import kotlin.jvm.functions.Function1;

/**
 * Mode 0 passes the dialog state to finishActivity and any other mode passes it to
 * reloadClassTree. The result is returned unchanged.
 */
public final class ClassTreeLoadAdapter implements Function1 {
    public final int mode;
    public final ClassSelectorActivity activity;

    public ClassTreeLoadAdapter(ClassSelectorActivity classSelectorActivity, int mode) {
        this.mode = mode;
        this.activity = classSelectorActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ClassSelectorActivity$loadClassTree$1$1.finishActivity(this.activity, (DialogState) obj);
            default:
                return ClassSelectorActivity$loadClassTree$1$1.reloadClassTree(this.activity, (DialogState) obj);
        }
    }
}
