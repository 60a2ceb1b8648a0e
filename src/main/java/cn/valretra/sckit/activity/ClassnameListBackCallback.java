package cn.valretra.sckit.activity;

import androidx.activity.OnBackPressedCallback;
import cn.valretra.sckit.dialog.DialogsKt;
import app.locale.StringResources;

public final class ClassnameListBackCallback extends OnBackPressedCallback {
    public final ClassnameListActivity activity;

    /**
     * Registered enabled, so it intercepts back presses from the start.
     */
    public ClassnameListBackCallback(ClassnameListActivity activity) {
        this.activity = activity;
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        ClassnameListActivity activity = this.activity;
        // While loading, ask before leaving; otherwise fall through to the default back handling
        if (((Boolean)activity.loading.getValue()).booleanValue()) {
            DialogsKt.showYesNoDialog(StringResources.current().tip(), StringResources.current().unsavedChangesPrompt(), StringResources.current().saveAndExit(), new ClassnameListLambdas(activity, 4), new ClassnameListLambdas(activity, 5), false);
        } else {
            // Disable first so the re-dispatched back press bypasses this callback and the default
            // handling runs. The callback stays disabled afterwards.
            this.setEnabled(false);
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
