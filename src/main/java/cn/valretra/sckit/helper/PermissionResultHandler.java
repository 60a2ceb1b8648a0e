/*
 * Turns the grant results of a permission request into one Boolean passed to the callback. The
 * mode picks the rule: mode 0 requires every result to be granted, and any other mode looks only
 * at the first result.
 */
package cn.valretra.sckit.helper;

import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;

public final class PermissionResultHandler {
    public final int mode;
    public final Function1 callback;

    public PermissionResultHandler(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    public final void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        switch (this.mode) {
            case 0: {
                // An empty array leaves the loop at once with allGranted true; for [GRANTED,
                // DENIED] the loop breaks at index 1 and the result is false.
                int length = grantResults.length;
                boolean allGranted = false;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        allGranted = true;
                        break;
                    }
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                    index++;
                }
                this.callback.invoke(allGranted);
                return;
            }
            default: {
                // An empty result array yields false here, unlike mode 0.
                this.callback.invoke(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                return;
            }
        }
    }
}
