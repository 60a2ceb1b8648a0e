/*
 * Maps a numeric type to one action on a single argument: forwarding upload progress, casting a
 * request builder and returning Unit, or building a LazyList key for a parsing APK or a task.
 */
package cn.valretra.sckit.viewModel

import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.UnabridgedApk
import cn.valretra.sckit.manager.HttpManager

class DispatchLambda(val type: Int) : (Any) -> Any? {
    override operator fun invoke(p: Any): Any? {
        return when (type) {
            0 -> ClickToUploadProgress.onProgress(p as Float)
            1 -> {
                p as HttpManager.RequestBuilder
                Unit
            }
            // Item key of an APK that is still being parsed
            2 -> "apk-" + (p as UnabridgedApk).getKey()
            else -> (p as Task).getKey()
        }
    }
}
