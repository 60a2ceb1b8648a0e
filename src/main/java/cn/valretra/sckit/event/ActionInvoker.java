package cn.valretra.sckit.event;

import functions.ActionCallback;
import kotlin.Unit;
import app.loading.DialogState;

/**
 * Exposes DialogState dismissal as an ActionCallback; kind is stored but invoke ignores it.
 */
public final class ActionInvoker implements ActionCallback {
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
