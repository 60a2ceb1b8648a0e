/*
 * Runs one function-selector action, chosen by the kind given at construction. Kind 1 walks the
 * registered listeners for the task whose id equals the activity's selected value and checks VIP
 * access against the cached expiration time. It then hands the task to the activity's subscriber,
 * together with a new kind-2 action that finishes the activity when invoked. Every other kind just
 * finishes the activity. Any throwable escaping the scan is shown in an error report dialog with
 * its full stack trace.
 */
package cn.valretra.sckit.activity

import app.activity.CommonUtils.Companion.getCurrentActivity
import cn.valretra.sckit.event.EventRegistry
import cn.valretra.sckit.cache.UserCache
import report.ErrorReportDialog
import app.locale.StringResources
import java.io.PrintWriter
import java.io.StringWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import cn.valretra.sckit.bean.TaskFunction
import util.FilePathUtils

class FunctionSelectorAction(private val activity: FunctionSelectorActivity, private val kind: Int) :
    () -> Unit {

    override fun invoke() {
         when (kind) {
             0 -> {
                 activity.finish()
             }

             1 -> {
                 try {
                     val tasks = EventRegistry.listeners
                     for (task in tasks) {
                         // Every listener must be a TaskFunction; any other type throws
                         // ClassCastException, which the outer catch turns into an error dialog.
                         task as TaskFunction
                         // The loop never breaks, so each listener whose id matches is executed,
                         // not only the first.
                         if (task.id == activity.selectedCount.intValue) {
                             if (task.vip) {
                                 val config = UserCache.instance
                                 // VIP functions only run while the stored expiration time lies in the future
                                 var vipValid = false
                                 try {
                                     val vipExpirationTime: String =
                                         config.getString("vipExpirationTime")
                                     // An empty string short-circuits before parsing. Text that
                                     // does not fit yyyy-MM-dd HH:mm:ss throws, is caught below
                                     // and leaves vipValid false, so the task is refused.
                                     vipValid = vipExpirationTime.isNotEmpty() && LocalDateTime.parse(config.getString("vipExpirationTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).isAfter(
                                         LocalDateTime.now()
                                     )
                                 } catch (e: Throwable) {
                                     e.printStackTrace()
                                 }
                                 if (!vipValid) {
                                     val vipExpiredMessage =
                                         StringResources.current().vipFeatureNotice()
                                     val currentActivity = getCurrentActivity()
                                     // The toast is posted to the UI thread of whichever activity
                                     // is current, because invoke may run off the main thread.
                                     currentActivity.runOnUiThread {
                                         FilePathUtils.showToast(vipExpiredMessage)
                                     }
                                     // Returning leaves invoke entirely, so no later matching
                                     // listener runs either.
                                     return
                                 }
                             }
                             activity.subscriber?.execute(task, FunctionSelectorAction(activity, 2))
                         }
                     }
                 } catch (e: Throwable) {

                     val errorTitle = StringResources.current().error()
                     val sw = StringWriter()
                     // The autoflushing PrintWriter writes the stack trace into the StringWriter,
                     // so detail holds the full trace text.
                     val printWriter = PrintWriter(sw, true)
                     e.printStackTrace(printWriter)
                     printWriter.flush()
                     sw.flush()
                     val detail = sw.toString()
                     ErrorReportDialog.show(
                         getCurrentActivity(),
                         errorTitle,
                         detail,
                         true
                     )

                 }
             }

             else -> {
                 activity.finish()
             }
         }
    }
}
