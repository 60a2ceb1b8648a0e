/*
 * Copies a chosen file into the task's work directory as backup.apk on a background thread and
 * reports the progress as a percentage. After a successful copy it runs the callback. On any
 * failure it prints the stack trace and shows a backup-failed toast. In either case it waits 1.5
 * seconds and then hides the progress dialog.
 */
package cn.valretra.sckit.manager;

import cn.valretra.sckit.MyApp;
import app.loading.ProgressDialogState;
import app.locale.StringResources;
import util.FilePathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileCopyThread extends Thread {
    public final Runnable callback;
    public final String key;
    public final ProgressDialogState progress;
    public final File sourceFile;

    public FileCopyThread(String str, File file, ProgressDialogState progressDialogState, Runnable callback) {
        this.key = str;
        this.sourceFile = file;
        this.progress = progressDialogState;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ProgressDialogState progress = this.progress;
        Runnable callback = this.callback;
        super.run();
        // This resolves the same filesDir/task/<key> layout the upload steps use; only backup.apk
        // is written here.
        File workDir = new File(new File(MyApp.Companion.getAppContext().getFilesDir(), "task"), this.key);
        workDir.mkdirs();
        File backupApk = new File(workDir, "backup.apk");
        new File(workDir, "config.xdata");
        new File(workDir, "download.zip");
        new File(workDir, "upload.zip");
        new File(workDir, "outApkPart.zip");
        File source = this.sourceFile;
        String sourcePath = source.getAbsolutePath();
        String targetPath = backupApk.getAbsolutePath();
        try {
            // The source length is read before the existence check; for a missing file it is 0,
            // and the exists test below then throws.
            long length = source.length();
            File sourceCheck = new File(sourcePath);
            if (!new File(targetPath).getParentFile().exists()) {
                new File(targetPath).getParentFile().mkdirs();
            }
            if (!sourceCheck.exists()) {
                throw new IOException("file does not exists:" + sourcePath);
            }
            try (InputStream fileInputStream = new FileInputStream(sourcePath);
                 FileOutputStream fileOutputStream = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[1024];
            long copied = 0L;
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                copied += (long) read;
                fileOutputStream.write(buffer, 0, read);
                // The percent is the bytes copied so far against the total length; for a 2048-byte
                // file, the first 1024-byte read gives 50. An empty file reads -1 at once, so this
                // division is never reached.
                int percent = (int) (100 * copied / length);
                progress.getProgress().setIntValue(percent);
            }
            fileInputStream.close();
            fileOutputStream.close();
            }
            // The callback runs on this worker thread and only after the whole copy has finished.
            callback.run();
        } catch (Exception e) {
            e.printStackTrace();
            String message = StringResources.current().backupFailed();
            FilePathUtils.showToast(message);
        }
        try {
            // The pause keeps the progress dialog visible briefly before it is hidden; an
            // interrupt only prints and the dialog is still hidden.
            Thread.sleep(1500L);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        progress.setVisible(false);
    }
}
