/*
 * Action whose source is read according to mode. Mode 0 casts it to a MutableState, passes it to
 * the reset-password dialog helper d and returns that result. Any other mode casts it to an
 * UploadingDialogController and dismisses that controller's callback dialog.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import app.loading.DialogState;
import kotlin.Unit;

public final class ResetPasswordAction implements Function0 {
    public final int mode;
    public final Object source;

    public ResetPasswordAction(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ResetPasswordDialogKt$ResetPasswordDialog$2$1$1.d((MutableState) source);
            default:
                // A source of the wrong type for the mode throws ClassCastException. A null
                // callback is skipped, so dismissing twice or before a dialog exists is harmless.
                DialogState dialogState = ((UploadingDialogController) source).callback;
                if (dialogState != null) {
                    dialogState.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
