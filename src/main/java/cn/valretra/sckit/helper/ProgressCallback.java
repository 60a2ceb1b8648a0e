/*
 * Callback contract for a long operation, covering integer progress, a string result, completion
 * and errors.
 */
package cn.valretra.sckit.helper;

import java.io.IOException;

public interface ProgressCallback {
    void onError(Exception e);

    void onFinish();

    void onProgress(int progress);

    /**
     * Implementations may throw IOException while handling the result.
     */
    void onResult(String str) throws IOException;
}
