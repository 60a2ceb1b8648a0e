package ui.selectiontree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * LazyColumn 的内容：列出根节点的子节点。
 */
class LazyTreeContent(
    private val tree: SelectionTree,
    private val rowKey: Long,
    private val rowPadding: Float,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The name doubles as the item key, so sibling names must be unique, since LazyColumn
        // rejects duplicate keys.
        val nodes = tree.root.children.sortedBy { it.name }
        scope.items(nodes, key = { it.name }) { node ->
            Row(
                Modifier.fillMaxWidth()
                    .triStateToggleable(state = node.getToggleState(), onClick = { node.toggle() })
                    .padding(start = (node.depth * 24).dp, end = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(rowPadding.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // rowKey is used as a packed Color value.
                BasicText(text = node.name, style = TextStyle(color = Color(rowKey.toULong())))
            }
        }
    }
}
