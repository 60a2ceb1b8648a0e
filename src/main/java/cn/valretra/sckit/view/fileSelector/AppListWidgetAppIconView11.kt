package cn.valretra.sckit.view.fileSelector

import kotlinx.coroutines.CoroutineScope

// hands the icon loading of an app entry to the loader's executor
class AppListWidgetAppIconView11(
    private val owner: FileSelectorContent, private val appInfo: FileItem,
    private val fileIcon: FileSelectorState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Queues a mode 0 (app entry) IconLoadTask on the loader's executor and returns without
     * waiting for the icon.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val executors = owner.iconLoader
        val task: Runnable = IconLoadTask(executors, 0, appInfo, fileIcon)
        executors.executor.execute(task)
    }

}
