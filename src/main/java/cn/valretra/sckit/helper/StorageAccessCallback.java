/*
 * Reports whether the app holds all-files access by passing Environment.isExternalStorageManager
 * to a Function1. That call exists only from API 30.
 */
package cn.valretra.sckit.helper;

import android.os.Environment;

import callbacks.ResultCallback;
import kotlin.jvm.functions.Function1;

public final class StorageAccessCallback implements ResultCallback {
    public final Function1 callback;

    public StorageAccessCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult() {
        // The value is read at the moment onResult runs, so it reflects the permission as it
        // stands after the caller's flow.
        Boolean isStorageManager = Environment.isExternalStorageManager();
        this.callback.invoke(isStorageManager);
    }
}
