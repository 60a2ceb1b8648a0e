package cn.valretra.sckit.activity;

import app.loading.DialogState;

import kotlin.jvm.functions.Function1;

/**
 * Both modes dismiss the dialog; mode 0 then closes the activity and any other mode loads the
 * class tree again.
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
        ((DialogState) obj).dismiss();
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
            default:
                this.activity.loadClassTree();
                return kotlin.Unit.INSTANCE;
        }
    }
}
