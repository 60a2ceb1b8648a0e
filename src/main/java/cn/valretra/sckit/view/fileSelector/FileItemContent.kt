/*
 * Binds one list position and its FileEntry so that a lazy list item can render it, by calling the
 * widget's fileItemView with that index and entry from inside LazyItemScope.
 */
package cn.valretra.sckit.view.fileSelector

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class FileItemContent(
    private val model: FileListWidget,
    private val index: Int,
    private val entry: FileEntry,
) {
        @Composable
        fun LazyItemScope.Content() {
            val fileListWidget = model
            val i = index
            fileListWidget.fileItemView(i, entry)
        }
    }
