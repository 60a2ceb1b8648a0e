/*
 * Handles two actions of the file-save screen. Kind 0 simply closes the activity. Any other kind
 * checks the typed name, builds the target file in the selector's current directory and hands it
 * to the activity's listener before closing. On a bad name or an existing file it shows a toast
 * and leaves the screen open.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.State;
import util.FilePathUtils;
import kotlin.Unit;

import java.io.File;

public final class FileSelectAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final FileSelectComposeActivity activity;

    public FileSelectAction(int kind, FileSelectComposeActivity fileSelectComposeActivity) {
        this.kind = kind;
        this.activity = fileSelectComposeActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        FileSelectComposeActivity fileSelectComposeActivity = this.activity;
        switch (kind) {
            case 0: {
                fileSelectComposeActivity.finish();
                return unit;
            }
            default: {
                State initialName = fileSelectComposeActivity.getInitialName();
                // An empty name only shows a toast, and the activity stays open so the name can be
                // corrected.
                if (((String) initialName.getValue()).length() == 0) {
                    FilePathUtils.showToast("the file name can't be empty");
                } else {
                    // Target file is "<name>.<suffix>" inside the current directory
                    File file = new File(fileSelectComposeActivity.getSelector().getPath(), initialName.getValue() + "." + fileSelectComposeActivity.getSavingSuffix());
                    // For the name out and the suffix apk, the target is out.apk in the selector's
                    // path; an existing file is reported, not handed on.
                    if (file.exists()) {
                        FilePathUtils.showToast("the file already exists");
                    } else {
                        FileChosenListener fileChosenListener = fileSelectComposeActivity.getListener();
                        // A missing listener is tolerated: the screen still finishes, but no file
                        // is delivered.
                        if (fileChosenListener != null) {
                            fileChosenListener.onFileChosen(file);
                        }
                        fileSelectComposeActivity.finish();
                    }
                }
                return unit;
            }
        }
    }
}
