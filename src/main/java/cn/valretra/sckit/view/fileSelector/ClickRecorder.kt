/*
 * Handles a click on one row of a FileListWidget. Mode 0 starts a PackApkTask that wraps a mode-1
 * copy of this recorder. Mode 1 records the click and scroll position in AppCache, then opens the
 * item. The keys it writes are click_, index_ and offset_ followed by the widget tag and the
 * current path. ScrollStateRestorer reads these same keys back, so the two formats must stay in
 * step.
 */
package cn.valretra.sckit.view.fileSelector

import cn.valretra.sckit.dialog.PackApkTask
import cn.valretra.sckit.cache.AppCache

class ClickRecorder(private val model: FileListWidget, private val index: Int, private val mode: Int) : () -> Any {

        override fun invoke(): Any {
            when (this.mode) {
                0 -> {
                    val packApkTask = PackApkTask(ClickRecorder(model, index, 1), 2)
                    packApkTask.start()
                    return Unit
                }

                else -> {
                    Thread.sleep(50L)
                    val fileItem = model.fileItems[index]
                    val selectorType = model.tag
                    val store = AppCache.instance
                    // All three keys are built from getPath() before navigateTo runs, so the saved
                    // position belongs to the directory being left, not the one being entered.
                    val stringBuilder = StringBuilder()
                    stringBuilder.append("click_")
                    stringBuilder.append(selectorType)
                    val path = model.getPath()
                    stringBuilder.append(path)
                    store.put(stringBuilder.toString(), index)
                    val store2 = AppCache.instance
                    val path2 = model.getPath()
                    val stringBuilder2 = StringBuilder()
                    stringBuilder2.append("index_")
                    stringBuilder2.append(selectorType)
                    stringBuilder2.append(path2)
                    store2.put(stringBuilder2.toString(), (model.listState.value).firstVisibleItemIndex)
                    val store3 = AppCache.instance
                    val path3 = model.getPath()
                    val stringBuilder3 = StringBuilder()
                    stringBuilder3.append("offset_")
                    stringBuilder3.append(selectorType)
                    stringBuilder3.append(path3)
                    store3.put(stringBuilder3.toString(), (model.listState.value).firstVisibleItemScrollOffset)
                    model.selectedIndex.value = index
                    // A file goes to the store's onFileSelected, and nothing happens if
                    // fileSelectorStore is null. A directory extends the path: path /sdcard/ with
                    // name Download gives /sdcard/Download/, and the trailing slash keeps later
                    // concatenations well formed.
                    if (!fileItem.isDirectory) {
                        model.fileSelectorStore?.onFileSelected(fileItem.file)
                        return Unit
                    }
                    val sb2 = StringBuilder()
                    sb2.append(model.getPath())
                    sb2.append(fileItem.name)
                    sb2.append("/")
                    model.navigateTo(sb2.toString(), false)
                }
                }

            return Unit
        }
    }
