/*
 * Restores or resets a FileListWidget's scroll position and selection from the AppCache keys that
 * ClickRecorder writes for the widget tag and the current path.
 */
package cn.valretra.sckit.view.fileSelector

import androidx.compose.foundation.lazy.LazyListState
import cn.valretra.sckit.cache.AppCache

class ScrollStateRestorer(private val model: FileListWidget, private val restored: Boolean) : Runnable {

        override fun run() {
            val fileListWidget = model
            val selectedIndex = fileListWidget.selectedIndex
            val listState = fileListWidget.listState
            val selectorType = fileListWidget.tag
            // Without a restore the list goes back to the top, and -1 marks that no row is
            // selected.
            if (!restored) {
                listState.value = LazyListState(0, 0)
                selectedIndex.value = -1
                return
            }
            val store = AppCache.instance
            val stringBuilder = StringBuilder()
            stringBuilder.append("index_")
            stringBuilder.append(selectorType)
            val path = fileListWidget.path
            stringBuilder.append(path)
            // A missing index entry reads as -1 and is clamped to 0, and a negative offset also
            // becomes 0, so a directory never visited opens at the top.
            var index = store.getInt(stringBuilder.toString(), -1)
            if (index < 0) {
                index = 0
            }
            val store2 = AppCache.instance
            val path2 = fileListWidget.path
            val stringBuilder2 = StringBuilder()
            stringBuilder2.append("offset_")
            stringBuilder2.append(selectorType)
            stringBuilder2.append(path2)
            val offset = store2.getInt(stringBuilder2.toString(), -1)
            // The position reaches the list by replacing the LazyListState object held in
            // listState, not by scrolling the old one.
            listState.value = LazyListState(index, if (offset >= 0) offset else 0)
            val store3 = AppCache.instance
            val path3 = fileListWidget.path
            val stringBuilder3 = StringBuilder()
            stringBuilder3.append("click_")
            stringBuilder3.append(selectorType)
            stringBuilder3.append(path3)
            // Unlike the scroll values, the click index stays -1 when absent, which leaves no row
            // selected.
            selectedIndex.value = store3.getInt(stringBuilder3.toString(), -1)
            return
        }
    }
