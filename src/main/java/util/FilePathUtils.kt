package util

import android.widget.Toast
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import app.activity.CommonUtils
import java.io.File

/**
 * Short messages on the current activity, directory paths as the file selector wants them, and
 * the key handler of the text fields.
 */
object FilePathUtils {

    /**
     * Shows a short toast on the current activity's UI thread, so it may be called from any thread.
     */
    @JvmStatic
    fun showToast(message: String) {
        val activity = CommonUtils.getCurrentActivity()
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The absolute path of the directory, ending in '/', as the file selector's navigateTo needs it.
     */
    @JvmStatic
    fun toDirectoryPath(dir: File): String {
        val path = dir.absolutePath
        return if (path.endsWith("/")) path else "$path/"
    }

    /**
     * An onKeyEvent handler that runs the action when the key is released and consumes that event.
     */
    @JvmStatic
    fun keyHandler(key: Key, action: () -> Unit): (KeyEvent) -> Boolean = { event ->
        if (event.key == key && event.type == KeyEventType.KeyUp) {
            action()
            true
        } else {
            false
        }
    }
}
