/*
 * Handles files that are ready to hand off in three ways: it can show a success dialog after
 * packing, launch the package installer on an APK, or open a share chooser. installApk and
 * shareFile expose the file through the same FileProvider authority. The receiving app therefore
 * gets a content URI with a temporary read grant rather than a raw path.
 */
package cn.valretra.sckit.dialog;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.activity.CommonUtils;
import app.locale.StringResources;

public abstract class FileShare {
    public static File preInstall;

    public static final void showFileDialog(File file) {
        // The dialog content is built from file, and the flags and DialogActionHandler(1) are
        // passed straight to DialogLauncher.show.
        DialogLauncher.show(StringResources.current().packedSuccessfully(), true, new DialogActionHandler2(1), false, new PackApkFinishedContent(file).getContent());
    }

    /** Opens the package installer on the APK at path, through the same file provider as shareFile. */
    public static final void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "cn.valretra.sckit.android.fileProvider", new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static final void shareFile(File file) {
        String mimeType;
        Intent intent = new Intent("android.intent.action.SEND");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(CommonUtils.getCurrentActivity(), "cn.valretra.sckit.android.fileProvider", file));
        } else {
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
        }
        // setFlags replaces all existing flags, so it has to run before addFlags, or the read
        // grant would be wiped out.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String absolutePath = file.getAbsolutePath();
        // The MIME type comes from the file's media metadata. A RuntimeException from reading it,
        // for example on a file that isn't media, falls back to text/plain.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (absolutePath != null) {
            try {
                retriever.setDataSource(absolutePath);
                mimeType = retriever.extractMetadata(12);
            } catch (RuntimeException unused) {
                mimeType = "text/plain";
            }
        } else {
            mimeType = "text/plain";
        }
        // A failure while releasing is swallowed so that the share still goes ahead.
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
        intent.setType(mimeType);
        // The provider URI above and this chooser both depend on the current activity, so one must
        // be present when shareFile runs.
        CommonUtils.getCurrentActivity().startActivity(Intent.createChooser(intent, StringResources.current().shareTo()));
    }
}
