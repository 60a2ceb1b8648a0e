/*
 * Supplies the body of a lazy list that shows only the root's direct children of a SelectionTree,
 * one row each, with the given text size and spacing.
 */
package ui.selectiontree

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * LazyColumn 的内容：列出根节点的子节点。
 */
class LazyTreeContent(
    private val tree: SelectionTree,
    private val textSize: TextUnit,
    private val space: Dp,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val nodes = tree.root.children.sortedBy { it.name }
        // Sorting by name fixes the row order, and keying by name lets each row keep its identity
        // across recompositions.
        scope.items(nodes, key = { it.name }) { node ->
            ClassTreeItemView(textSize, space, node)
        }
    }
}
