/*
 * Button callback that hands dialogState to a DialogDismissHandler with a boolean chosen by mode:
 * false for mode 0 and true for every other mode. One class therefore covers both answers.
 */
package cn.valretra.sckit.dialog;

import kotlin.jvm.functions.Function0;
import app.loading.DialogState;
import cn.valretra.sckit.viewModel.DialogDismissHandler;
import kotlin.Unit;

public final class ViewModelToggleAction implements Function0<Unit> {
    public final int mode;
    public final DialogDismissHandler viewModel;
    public final DialogState dialogState;

    public ViewModelToggleAction(DialogDismissHandler viewModel, DialogState dialogState, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.dialogState = dialogState;
    }

    @Override
    public final Unit invoke() {
        switch (mode) {
            case 0:
                // The handler receives the dialog so it can dismiss it along with handling the
                // answer.
                this.viewModel.invoke(this.dialogState, Boolean.FALSE);
                break;
            default:
                this.viewModel.invoke(this.dialogState, Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
