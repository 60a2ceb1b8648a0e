/*
 * Turns the account dialog's fields into one of three submissions: a password reset, a sign-up, or
 * a keystore import. The network modes check fields in a fixed order and show a toast for the
 * first failure only. When every check passes, they show a loading dialog and post through
 * HttpManager. dialogState goes to the success callback, and the loading dialog goes in as a
 * dismiss-only LicenseDialogAction. The import mode runs synchronously: it dismisses and toasts on
 * success, or opens an error report dialog on failure.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.MutableState;

import app.activity.CommonUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import report.ErrorReportDialog;
import app.loading.DialogState;
import app.loading.DialogStyle;
import app.locale.StringResources;
import cn.valretra.sckit.base.BaseActivity;
import cn.valretra.sckit.manager.HttpManager;
import cn.valretra.sckit.manager.KeystoreManager;
import kotlin.Unit;
import shared.core.kit.server.ServerManager;

/**
 * Validates the account dialog's fields and submits them. Modes 0 and 1 read a code state from
 * input, and any other mode treats input as the path of a keystore file to add.
 */
public final class SubmitAccountAction implements Function0<Unit> {
    /**
     * Declared as Object because it holds the code MutableState in modes 0 and 1 and the keystore
     * file path String otherwise; invoke casts it by mode.
     */
    public final Object input;
    public final MutableState accountState;
    public final MutableState confirmState;
    /**
     * The dialog that created this action. It goes to the success callback in the network modes
     * and is dismissed after a successful import.
     */
    public final DialogState dialogState;
    public final MutableState passwordState;
    // 0: reset password, 1: sign up, otherwise: add the keystore file at input
    public final int mode;

    /**
     * Always builds the import action (mode 2), with input as the keystore file path.
     */
    public SubmitAccountAction(String input, MutableState accountState, MutableState passwordState, MutableState confirmState, DialogState dialogState) {
        this.mode = 2;
        this.input = input;
        this.accountState = accountState;
        this.passwordState = passwordState;
        this.confirmState = confirmState;
        this.dialogState = dialogState;
    }

    @Override
    public Unit invoke() {
        // message is set by whichever check fails and is shown once as a toast after the if chain.
        String message;
        BaseActivity currentActivity;
        switch (mode) {
            case 0: {
                MutableState codeState = (MutableState) input;
                String account = (String) this.accountState.getValue();
                String password = (String) this.passwordState.getValue();
                String confirm = (String) this.confirmState.getValue();
                String code = (String) codeState.getValue();
                // Checks run in order: account must contain '@', password must be at least 6
                // characters, and confirmation must equal password. For example, "a@b" with
                // password "12345" fails on length and never reaches the mismatch check.
                if (!kotlin.text.StringsKt.contains(account, "@", false)) {
                    message = StringResources.current().invalidEmailAddress();
                    currentActivity = CommonUtils.getCurrentActivity();
                } else if (password.length() < 6) {
                    message = StringResources.current().passwordTooShort();
                    currentActivity = CommonUtils.getCurrentActivity();
                } else {
                    // Unlike sign-up, reset posts whatever code was entered, without checking its
                    // length.
                    if (password.equals(confirm)) {
                        BaseActivity loadingActivity = CommonUtils.getCurrentActivity();
                        // The loading dialog is made visible and enqueued on the current activity
                        // before posting, so it shows while the request is pending.
                        // LicenseDialogAction mode 8, passed last to post, only dismisses it.
                        DialogState loadingDialog = new DialogState(loadingActivity, DialogStyle.LOADING);
                        loadingDialog.setVisible(true);
                        loadingActivity.enqueue(loadingDialog);
                        // The path is appended straight to baseUrl(), so that base has to end with
                        // a slash. RequestParamsInitializer mode 0 builds the reset body from
                        // account, password and code.
                        HttpManager.INSTANCE.post(ServerManager.INSTANCE.baseUrl() + "api/user/reset/password", new RequestParamsInitializer(account, password, code, 0), new UserInfoCallback(this.dialogState, 1), (Function1) new DialogActionHandler2(5), new LicenseDialogAction(loadingDialog, 8));
                        // Returning here skips the toast on the path that sends the request.
                        return Unit.INSTANCE;
                    }
                    message = StringResources.current().passwordMismatch();
                    currentActivity = CommonUtils.getCurrentActivity();
                }
                util.FilePathUtils.showToast(message);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState codeState = (MutableState) input;
                String account = (String) this.accountState.getValue();
                String password = (String) this.passwordState.getValue();
                String confirm = (String) this.confirmState.getValue();
                String code = (String) codeState.getValue();
                // Same three checks as reset, plus the code must be exactly 6 characters. For
                // example, a valid account and matching passwords with code "12345" show the
                // enter-code toast and send nothing.
                if (!kotlin.text.StringsKt.contains(account, "@", false)) {
                    message = StringResources.current().invalidEmailAddress();
                    currentActivity = CommonUtils.getCurrentActivity();
                } else if (password.length() < 6) {
                    message = StringResources.current().passwordTooShort();
                    currentActivity = CommonUtils.getCurrentActivity();
                } else if (!password.equals(confirm)) {
                    message = StringResources.current().passwordMismatch();
                    currentActivity = CommonUtils.getCurrentActivity();
                } else {
                    if (code.length() == 6) {
                        BaseActivity loadingActivity = CommonUtils.getCurrentActivity();
                        DialogState loadingDialog = new DialogState(loadingActivity, DialogStyle.LOADING);
                        loadingDialog.setVisible(true);
                        loadingActivity.enqueue(loadingDialog);
                        // LoginCallback gets the account as well as dialogState.
                        // LicenseDialogAction mode 11 again only dismisses the loading dialog.
                        HttpManager.INSTANCE.post(ServerManager.INSTANCE.baseUrl() + "api/user/signup", new RequestParamsInitializer(account, password, code, 1), new LoginCallback(this.dialogState, account, 1), (Function1) new DialogActionHandler2(12), new LicenseDialogAction(loadingDialog, 11));
                        return Unit.INSTANCE;
                    }
                    message = StringResources.current().pleaseEnterVerificationCode();
                    currentActivity = CommonUtils.getCurrentActivity();
                }
                util.FilePathUtils.showToast(message);
                return Unit.INSTANCE;
            }
            default: {
                String newName = (String) input;
                try {
                    // Adds the keystore file at input, taking the keystore password, alias and
                    // alias password fields in that order.
                    KeystoreManager.Companion.getInstance().add(newName, (String) this.accountState.getValue(), (String) this.passwordState.getValue(), (String) this.confirmState.getValue());
                    // The dismiss and success toast run only after add returns normally. A failure
                    // leaves the dialog open so the fields can be corrected.
                    this.dialogState.dismiss();
                    message = StringResources.current().importSucceeded();
                    util.FilePathUtils.showToast(message);
                } catch (Throwable th) {
                    String title = StringResources.current().importFailed();
                    String errorMessage = th.getMessage();
                    // getMessage may be null, so a fixed text is shown in that case.
                    String shownMessage = errorMessage == null ? "Import failed" : errorMessage;
                    // The close callback does nothing and just returns Unit.
                    ErrorReportDialog.show(CommonUtils.getCurrentActivity(), title, shownMessage, true, dialog -> Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds a reset (mode 0) or sign-up (mode 1) action and stores the code state in input. Other
     * modes would make invoke cast that state to String.
     */
    public SubmitAccountAction(DialogState dialogState, MutableState accountState, MutableState passwordState, MutableState confirmState, MutableState codeState, int mode) {
        this.mode = mode;
        this.dialogState = dialogState;
        this.accountState = accountState;
        this.passwordState = passwordState;
        this.confirmState = confirmState;
        this.input = codeState;
    }
}
