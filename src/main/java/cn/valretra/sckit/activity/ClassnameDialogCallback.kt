/*
 * Handles confirmation of a name-input dialog, given its DialogState and the typed text, with
 * index picking the branch. Branch 0 saves the selected class paths under that name and opens
 * ClassnameListActivity for the new record. Branches 1 and 2 validate the text as a package
 * pattern and pass it to a caller-supplied function. Any other index saves an empty list and
 * refreshes SavedClassesActivity. The dialog is dismissed only on success, so a failed save or a
 * rejected pattern leaves it open for another try.
 */
package cn.valretra.sckit.activity

import android.content.Intent

import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.manager.SavedClassesStore
import app.activity.CommonUtils
import app.loading.DialogState
import util.FilePathUtils
import app.locale.StringResources

/**
 * index must match target's type: 0 needs ClassSelectorActivity, 1 and 2 a (String) -> Unit, any
 * other SavedClassesActivity. A mismatch throws ClassCastException.
 */
class ClassnameDialogCallback : (DialogState, String) -> Unit {
    val index: Int
    val target: Any

    /**
     * The activity argument is not stored; only callback and index are kept.
     */
    constructor(activity: ClassnameListActivity, callback: (String) -> Unit, index: Int) {
        this.index = index
        target = callback
    }

    constructor(activity: BaseActivity, index: Int) {
        this.index = index
        target = activity
    }

    override fun invoke(dialogState: DialogState, value: String) {
        when (index) {
            0 -> {
                val activity = target as ClassSelectorActivity
                val text = value
                // An id above zero counts as a saved record; zero or less leaves the dialog open
                // with no message.
                val id = SavedClassesStore.saveClassList(text, activity.classListHolder.getPaths(true))
                if (id > 0) {
                    dialogState.dismiss()
                    val context = CommonUtils.getCurrentActivity()
                    val intent = Intent(context, ClassnameListActivity::class.java).apply {
                        putExtra("savedClassesInfoId", id)
                    }
                    context.startActivity(intent)
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (String) -> Unit
                val text = value
                try {
                    // A bad pattern is reported by IllegalArgumentException; its message is shown,
                    // or a generic format error when the message is null.
                    ClassnameListActivity.validatePackagePattern(text)
                } catch (e: IllegalArgumentException) {
                    FilePathUtils.showToast(e.message ?: StringResources.current().ruleFormatError())
                    return
                }
                // The action runs before dismiss, so if it throws, the dialog stays up.
                action.invoke(text)
                dialogState.dismiss()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (String) -> Unit
                val text = value
                try {
                    ClassnameListActivity.validatePackagePattern(text)
                } catch (e: IllegalArgumentException) {
                    FilePathUtils.showToast(e.message ?: StringResources.current().ruleFormatError())
                    return
                }
                callback.invoke(text)
                dialogState.dismiss()
            }
            else -> {
                val activity = target as SavedClassesActivity
                val text = value
                // The refresh and dismiss run only when saveClassList returns a positive id.
                if (SavedClassesStore.saveClassList(text, emptyList()) > 0) {
                    activity.refreshCallback.invoke()
                    dialogState.dismiss()
                }
            }
        }
    }
}
