/*
 * Offers two keystore actions behind one no-argument callback, and both first dismiss the held
 * dialog. Mode 0 posts a file-chosen listener as a sticky EventBus event, then opens
 * FileSelectComposeActivity limited to jks, p12 and bks files. The listener passes the chosen
 * file's absolute path to the import-keystore dialog. Any other mode opens CreateKeystoreActivity
 * from the current activity.
 */
package cn.valretra.sckit.activity;

import android.content.Context;
import android.content.Intent;

import cn.valretra.sckit.dialog.ImportKeystoreContentKt;
import app.activity.CommonUtils;
import app.loading.DialogState;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FileChooserAction implements Function0 {
    /**
     * The dialog that offered the choice, dismissed before either action starts.
     */
    public final DialogState callback;
    public final int mode;

    public FileChooserAction(DialogState dialogState, int mode) {
        this.mode = mode;
        this.callback = dialogState;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        DialogState dialogState = this.callback;
        switch (currentMode) {
            case 0:
                dialogState.dismiss();
                // Extensions are given without a leading dot and are passed to the selector as the
                // "suffixs" extra.
                String[] strArr = {"jks", "p12", "bks"};
                Context context = CommonUtils.getCurrentActivity();
                // The chosen keystore file opens the import dialog.
                FileChosenListener activityResultHandler = file -> ImportKeystoreContentKt.showImportKeystoreDialog(file.getAbsolutePath());
                // Because the event is sticky, a subscriber that registers once the selector opens
                // still receives the listener posted here.
                EventBus.getDefault().postSticky(activityResultHandler);
                Intent intent = new Intent(context, FileSelectComposeActivity.class);
                // Type 1 is passed as given; its meaning is decided by FileSelectComposeActivity.
                intent.putExtra("type", 1);
                intent.putStringArrayListExtra("suffixs", new ArrayList<>(java.util.Arrays.asList(strArr)));
                context.startActivity(intent);
                return unit;
            default:
                dialogState.dismiss();
                // The current activity serves both as the Context for the Intent and as the caller
                // of startActivity.
                Context currentActivity = CommonUtils.getCurrentActivity();
                currentActivity.startActivity(new Intent(currentActivity, (Class<?>) CreateKeystoreActivity.class));
                return unit;
        }
    }
}
