/*
 * Bundles the actions of ClassSelectorActivity into one no-argument function, where index picks
 * the branch: reading the checked count, closing the activity, handing paths to a listener,
 * opening SavedClassesActivity, or asking for a name under which to save the checked classes.
 * Branch 2 passes the listener a new instance with index 3, so when the listener invokes it, the
 * activity closes. The save branch chains into ClassnameDialogCallback with index 0.
 */
package cn.valretra.sckit.activity

import android.content.Intent

import cn.valretra.apkforge.output.ActivityCallback
import cn.valretra.sckit.dialog.InputDialog
import app.activity.CommonUtils
import util.FilePathUtils
import org.greenrobot.eventbus.EventBus
import app.locale.StringResources

class ClassSelectorCallback(
    val activity: ClassSelectorActivity,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.classListHolder.root.getCheckedCount()
            1 -> {
                activity.finish()
            }
            2 -> {
                // With no listener set, the ?. call skips everything and the branch still yields
                // Unit.
                activity.classesSelectedListener?.onListReady(
                    activity.classListHolder.getPaths(false),
                    ClassSelectorCallback(activity, 3)
                )
                Unit
            }
            3 -> {
                activity.finish()
            }
            4 -> {
                val context = CommonUtils.getCurrentActivity()
                val callback = ActivityCallback(activity, 3)
                // Sticky, so the event stays available to subscribers that register after
                // startActivity.
                EventBus.getDefault().postSticky(callback)
                context.startActivity(
                    Intent(context, SavedClassesActivity::class.java)
                )
            }
            else -> {
                if (activity.classListHolder.root.getCheckedCount() < 1) {
                    FilePathUtils.showToast(
                        StringResources.current().pleaseSelectClasses()
                    )
                } else {
                    // The default text joins appName and functionName with two dashes, e.g. "App"
                    // and "Scan" give "App--Scan".
                    InputDialog.show(
                        StringResources.current().saveClasses(),
                        StringResources.current().pleaseInputSavedClassesName(),
                        activity.appName + "--" + activity.functionName,
                        ClassnameDialogCallback(activity, 0)
                    )
                }
                Unit
            }
        }
    }
}
