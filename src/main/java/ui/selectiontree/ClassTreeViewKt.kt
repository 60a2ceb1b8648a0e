/*
 * Draws a checkable class tree in Compose, where each row shows an expand arrow for folders, a
 * tri-state checkbox, a folder or class icon and the node's name. ClassTreeView hands the tree to
 * a LazyColumn through LazyTreeContent. ClassTreeItemView renders one row and, when that folder is
 * expanded, recurses into its children. Expansion and check state are read from the TreeNode
 * itself, and ticks go through node.toggle().
 */
package ui.selectiontree

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.view.painterResource

@Composable
fun ClassItemIcon(modifier: Modifier, node: TreeNode, onToggle: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxHeight()
            .wrapContentWidth()
            .padding(top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Folders get a down arrow when expanded and a right arrow otherwise, while leaves get an
        // equal 20dp spacer, so checkboxes and icons line up in folder and leaf rows alike.
        if (node.isFolder) {
            Icon(
                imageVector = if (node.expanded.value) Icons.Filled.KeyboardArrowDown
                else Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = LocalContentColor.current
            )
        } else {
            Spacer(modifier = Modifier.size(20.dp))
        }

        // Whichever of the three ToggleableState values getToggleState() returns is shown, and
        // clicks only call onToggle.
        TriStateCheckbox(
            state = node.getToggleState(),
            onClick = onToggle,
            modifier = Modifier.size(20.dp)
        )
        // The tint is Unspecified so the PNG icons keep their own colours instead of taking the
        // content colour.
        Icon(
            painter = if (node.isFolder) {
                painterResource("icon/ic_folder.png")
            } else {
                painterResource("icon/ic_clazz.png")
            },
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified
        )
    }
}

@Composable
fun ClassTreeItemView(textSize: TextUnit, space: Dp, node: TreeNode) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Indent grows 25dp per level below depth 1, so depth 1 starts at 0dp and depth 3 at 50dp.
        // Padding comes after clickable, so the indented gap still takes clicks.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .clickable {
                    // A folder row opens or closes; the checkbox ticks it.
                    if (node.isFolder) node.expanded.value = !node.expanded.value else node.toggle()
                }
                .padding(start = (25 * (node.depth - 1)).dp)
                .height(25.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ClassItemIcon(
                node = node,
                modifier = Modifier.align(Alignment.CenterVertically),
                onToggle = {
                    node.toggle()
                }
            )
            // Long names stay on one line and end in an ellipsis.
            Text(
                text = node.name,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = LocalContentColor.current,
                fontSize = textSize,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
        // Children are sorted by name on each recomposition without reordering node.children, and
        // a collapsed folder composes none of its descendants.
        if (node.isFolder && node.expanded.value) {
            node.children.sortedWith(
                compareBy { it.name }
            ).forEach {
                ClassTreeItemView(textSize, space, it)
            }
        }
    }
}

@Composable
fun ClassTreeView(classTree: SelectionTree) {
    val rectState = rememberLazyListState()
    // Rows come from LazyTreeContent with 14sp text and 20dp spacing.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = rectState,
        content = LazyTreeContent(
            classTree,
            14.sp,
            20.dp
        )
    )
}
