package cn.valretra.sckit.event;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.loading.DialogState;

/**
 * Exposes DialogState dismissal as a Function0; kind is stored but invoke ignores it.
 */
public final class ActionInvoker implements Function0 {
    public final int kind;
    public final DialogState dialog;

    public ActionInvoker(DialogState dialogState, int kind) {
        this.kind = kind;
        this.dialog = dialogState;
    }

    @Override
    public final Object invoke() {
        // Every kind dismisses the dialog.
        this.dialog.dismiss();
        // Returns Unit to satisfy the no-result callback contract.
        return Unit.INSTANCE;
    }
}
