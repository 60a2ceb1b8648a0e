/*
 * Routes three unrelated callbacks through one class. caseIndex picks the handler, captured is
 * cast to the object that handler updates, p1 is cast to the argument it expects, and every branch
 * returns Unit. A captured or p1 of the wrong type throws a ClassCastException.
 */
package cn.valretra.sckit.activity

import androidx.compose.runtime.MutableState
import cn.valretra.sckit.view.fileSelector.FileListWidget
import java.io.File

// caseIndex: 0 = permission result, 1 = picked keystore file, otherwise = text input into the captured state
class SelectorCallback(private val captured: Any?, private val caseIndex: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val activity = captured as ApkFileSelectorComposeActivity
                if (p1 as Boolean) {
                    // The file list is refreshed before it is made visible, and only when
                    // permission was granted.
                    FileListWidget.refresh(activity.selector)
                    activity.contentVisible.value = true
                }
                return Unit
            }

            1 -> {
                val activity = captured as CreateKeystoreActivity
                var p1 = p1 as File
                activity.filePath.value = p1.absolutePath
                return Unit
            }

            else -> {
                val state = captured as MutableState<String>
                val p1 = p1 as String
                state.value = p1
                return Unit
            }
        }
    }
}
