package selector

import cn.valretra.sckit.activity.FileSelectCallback
import cn.valretra.sckit.activity.FileSelectComposeActivity
import cn.valretra.sckit.view.fileSelector.FileSelectedListener
import java.io.File

/**
 * Receives a tapped file: in saving mode (type 2) its name becomes the typed name; otherwise the
 * file goes to the caller's listener and the screen closes.
 */
class FileSelectorStore(private val selectType: Int, private val activity: FileSelectComposeActivity) : FileSelectedListener {
    override fun onFileSelected(file: File) {
        if (selectType == 2) {
            FileSelectCallback(1, activity).invoke(file.nameWithoutExtension)
            return
        }
        activity.finish()
        activity.listener?.onFileChosen(file)
    }
}
