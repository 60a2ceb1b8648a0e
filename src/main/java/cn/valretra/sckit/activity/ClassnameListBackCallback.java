/*
 * Intercepts back presses on the class-name list screen and asks whether to save while the
 * activity's loading flag is set.
 */
package cn.valretra.sckit.activity;

import androidx.activity.OnBackPressedCallback;
import cn.valretra.sckit.dialog.DialogLauncher;
import cn.valretra.sckit.dialog.YesCancelDialogContentKt;
import app.locale.StringResources;

public final class ClassnameListBackCallback extends OnBackPressedCallback {
    public final ClassnameListActivity activity;

    public ClassnameListBackCallback(ClassnameListActivity activity) {
        // Starts enabled so that the dispatcher sends back presses here.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        ClassnameListActivity activity = this.activity;
        // While loading, ask before leaving; otherwise fall through to the default back handling
        if (((Boolean)activity.getLoading().getValue()).booleanValue()) {
            DialogLauncher.show(StringResources.current().tip(), false, null, false, YesCancelDialogContentKt.yesCancelDialogContent(StringResources.current().unsavedChangesPrompt(), new SaveAndFinishAction(activity), new DiscardAndFinishAction(activity), StringResources.current().saveAndExit(), StringResources.current().dontSave()));
        } else {
            // Disabling the callback first stops the dispatcher from sending the re-sent back
            // press into this callback again, which would loop; it stays disabled afterwards.
            this.setEnabled(false);
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
