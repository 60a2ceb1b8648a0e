package cn.valretra.sckit.view.fileSelector

import kotlinx.coroutines.CoroutineScope

// hands the icon loading of a file entry to the cache's executor
class FileListWidgetFileIconView11(
    private val owner: FileListWidget, private val fileInfo: FileEntry,
    private val fileIcon: FileSelectorState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Queues a mode 1 (file entry) IconLoadTask on the cache's executor and returns without
     * waiting for the icon.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val cache: FileSelectorCache = owner.iconCache
        val task: Runnable = IconLoadTask(cache, 1, fileInfo, fileIcon)
        cache.executor.execute(task)
    }
}
