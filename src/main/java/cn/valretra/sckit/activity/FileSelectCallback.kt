package cn.valretra.sckit.activity

import cn.valretra.sckit.view.fileSelector.FileListWidget

// caseIndex 0 handles the permission result, any other value receives the entered name
class FileSelectCallback(private val caseIndex: Int, private val activity: FileSelectComposeActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast must match caseIndex or it throws ClassCastException. A denied
                // permission leaves the content hidden.
                if (p1 as Boolean) {
                    // The list is refreshed before content becomes visible, so it shows the
                    // current files when first displayed.
                    FileListWidget.refresh(activity.selector)
                    activity.contentVisible.value = true
                }
            }

            else -> activity.initialName.value = p1 as String
        }
    }
}
