/*
 * Callback that receives the file chosen in a file selector.
 */
package cn.valretra.sckit.activity;

import java.io.File;

public interface FileChosenListener {
    void onFileChosen(File file);
}
