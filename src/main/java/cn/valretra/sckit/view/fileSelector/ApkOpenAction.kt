package cn.valretra.sckit.view.fileSelector

import cn.valretra.sckit.activity.ApkFileSelectorComposeActivity
import cn.valretra.sckit.dialog.PackApkTask

/**
 * Mode 0 delivers the selected file. Any other mode wraps a mode 0 action in a PackApkTask and
 * starts it.
 */
class ApkOpenAction(val owner: AppListWidget, val item: FileItem, val mode: Int) :
        () -> Unit{
        override fun invoke() {
        when (mode) {
            0 -> {
                // Blocks the calling thread for 50 ms first. With no select callback, nothing is
                // delivered.
                Thread.sleep(50)
                val callback = owner.selectCallback
                if (callback != null) {
                    (callback.activity as ApkFileSelectorComposeActivity).onFileSelected(item.file!!)
                }
            }
            else -> {
                // runs the delayed open on a background thread
                val openAction: () -> Unit = ApkOpenAction(owner, item, 0)
                val task = PackApkTask(
                    openAction,
                    2
                )
                task.start()
            }
        }
    }

}
