/*
 * Button callback for dialogs, keyed by mode. Each call first dismisses dialogState. Modes 0 and 1
 * also record the license answer in AppCache under "acceptedLicense-" plus
 * StringResources.licenseKeySuffix(). Mode 0 stores false and finishes the current activity's
 * affinity, leaving the app. Mode 1 stores true and keeps the app open. All other modes only
 * dismiss, so the same class also acts as a plain dismiss action, for example for the loading
 * dialogs in SubmitAccountAction.
 */
package cn.valretra.sckit.dialog;

import app.activity.CommonUtils;
import kotlin.jvm.functions.Function0;
import app.loading.DialogState;
import app.locale.StringResources;
import cn.valretra.sckit.cache.AppCache;
import kotlin.Unit;

public final class LicenseDialogAction implements Function0 {
    public final int mode;
    public final DialogState dialogState;

    public LicenseDialogAction(DialogState dialogState, int mode) {
        this.mode = mode;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.dialogState.dismiss();
                // Writing false on decline overwrites any earlier true stored under the same key.
                AppCache.Companion.getInstance().put("acceptedLicense-".concat(StringResources.licenseKeySuffix()), Boolean.FALSE);
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity, so declining closes the app's screens.
                CommonUtils.getCurrentActivity().finishAffinity();
                break;
            case 1:
                this.dialogState.dismiss();
                AppCache.Companion.getInstance().put("acceptedLicense-".concat(StringResources.licenseKeySuffix()), Boolean.TRUE);
                break;
            // Modes 2 and above, and any unlisted value, behave identically: they only dismiss.
            case 2:
                this.dialogState.dismiss();
                break;
            case 3:
                this.dialogState.dismiss();
                break;
            case 4:
                this.dialogState.dismiss();
                break;
            case 5:
                this.dialogState.dismiss();
                break;
            case 6:
                this.dialogState.dismiss();
                break;
            case 7:
                this.dialogState.dismiss();
                break;
            case 8:
                this.dialogState.dismiss();
                break;
            case 9:
                this.dialogState.dismiss();
                break;
            case 10:
                this.dialogState.dismiss();
                break;
            case 11:
                this.dialogState.dismiss();
                break;
            case 12:
                this.dialogState.dismiss();
                break;
            default:
                this.dialogState.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
