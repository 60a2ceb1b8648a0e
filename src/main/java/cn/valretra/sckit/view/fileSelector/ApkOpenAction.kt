package cn.valretra.sckit.view.fileSelector

import kotlin.concurrent.thread

/**
 * Mode 0 delivers the selected file. Any other mode runs a mode 0 action on a new thread.
 */
class ApkOpenAction(val owner: FileSelectorContent, val item: FileItem, val mode: Int) :
        () -> Unit{
        override fun invoke() {
        when (mode) {
            0 -> {
                // Blocks the calling thread for 50 ms first.
                Thread.sleep(50)
                owner.activity.onFileSelected(item.file!!)
            }
            else -> {
                // runs the delayed open on a background thread
                val openAction: () -> Unit = ApkOpenAction(owner, item, 0)
                thread { openAction() }
            }
        }
    }

}
