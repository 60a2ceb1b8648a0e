/*
 * Draws a class tree as a flat, scrollable list with one row per entry of the model's
 * allExpandables, each row indented by its depth. ClassTreeView passes each entry to
 * ClassTreeItemView. That function works out a three-state check value for the entry and hands it
 * to ClassItemIcon along with a checkbox handler. Expansion goes through handleClick, either from
 * the arrow icon or from a row click whose kind depends on tree.isExpandByDefault. After any
 * checkbox change, the checked and partial flags of every ancestor are recomputed from the nearest
 * parent up to the root.
 */
package cn.valretra.sckit.view

import androidx.compose.desktop.ui.tooling.preview.Preview
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TriStateCheckbox
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.model.dex.ClassTreeModel
import cn.valretra.sckit.model.dex.ExpandableClass
import cn.valretra.sckit.model.dex.TreeItem

/**
 * Lays out the tree as one flat LazyColumn, so nesting is shown only through each row's start
 * padding and not through nested layouts.
 */
@Composable
public fun ClassTreeView(model: ClassTreeModel, hideRoot: Boolean = false) {
    Surface(modifier = Modifier.fillMaxSize()) {
        val localDensity = LocalDensity.current

        Box {
            val scrollState = rememberLazyListState()
            val fontSize: TextUnit = 14.sp
            // The row height is 1.5 times the font size in dp, so 14sp gives 21dp at a font scale
            // of 1.
            val lineHeight = localDensity.toDp(fontSize) * 1.5f
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.CenterStart),
                state = scrollState
            ) {
                // The item count is always the full list size. When hideRoot is set, index 0 still
                // takes a slot but emits nothing.
                items(model.allExpandables.size) {
                    val clazz = model.allExpandables[it]
                    if (hideRoot) {
                        if (it != 0) {
                            ClassTreeItemView(
                                scrollState,
                                fontSize,
                                lineHeight,
                                clazz,
                                hideRoot
                            )
                        }
                    } else {
                        ClassTreeItemView(
                            scrollState,
                            fontSize,
                            lineHeight,
                            clazz,
                            hideRoot
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun ClassTreeViewTabView() {
    // Preview entry point that shows a freshly built model with the root visible.
    Surface(content = {
        val model = ClassTreeModel()
        ClassTreeView(model)
    })
}

@Composable
private fun ClassItemIcon(
    modifier: Modifier,
    clazz: ExpandableClass,
    checkState: MutableState<ToggleableState>,
    onClickCheckBox: () -> Unit
) {
    // Only directories get an expand arrow; other entries get a spacer of the same 20dp so their
    // icons line up with directory icons.
    val isDirectory = clazz.treeItem is TreeItem.Directory
    Box(
        modifier = modifier
            .fillMaxHeight()
            .wrapContentWidth()
            .padding(top = 4.dp, bottom = 4.dp)
    ) {
        Row {
            if (isDirectory) {
                val direct = (clazz.treeItem as TreeItem.Directory)
                val isExpanded = direct.isExpanded()
                Icon(
                    if (isExpanded) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .composed {
                            // A remembered interaction source with no indication means clicking
                            // the arrow toggles expansion without a ripple.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    clazz.handleClick()
                                },
                            )
                        },
                    tint = LocalContentColor.current
                )
            } else {
                Spacer(modifier = Modifier.size(20.dp))
            }

            // The checkbox appears only for trees that expand by default, the same flag that makes
            // a single click expand rows.
            if (clazz.tree.isExpandByDefault) {
                TriStateCheckbox(
                    state = checkState.value,
                    modifier = Modifier.size(20.dp),
                    onClick = onClickCheckBox
                )

            }
            Image(
                painter = painterResource(if (isDirectory) "icon/ic_folder.png" else "icon/ic_clazz.png"),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ClassTreeItemView(
    scrollState: LazyListState,
    fontSize: TextUnit,
    height: Dp,
    clazz: ExpandableClass,
    hideRoot: Boolean,
) {
    // Rows in trees that expand by default expand on a single click; rows in other trees need a
    // double click, and a single click then does nothing.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .combinedClickable(
                onDoubleClick = {
                    if (!clazz.tree.isExpandByDefault) {
                        clazz.handleClick()
                    }
                },
                onClick = {
                    if (clazz.tree.isExpandByDefault) {
                        clazz.handleClick()
                    }
                }
            )
            .padding(start = 25.dp * if (hideRoot) clazz.depth - 1 else clazz.depth)
            .height(25.dp)
            .fillMaxWidth()
    ) {

        val isDirectory = remember(clazz) {
            clazz.treeItem is TreeItem.Directory
        }
        // The state is keyed to the entry, so while a scroll is in progress the row keeps the last
        // value computed for that entry instead of recomputing it.
        val state = remember(clazz) { mutableStateOf(ToggleableState.Off) }
        if (!scrollState.isScrollInProgress) {
            if (isDirectory) {
                // These values are computed afresh on every recomposition of the row.
                var rootState = clazz.resolveCheckedState()
                var fileState = clazz.resolveCheckedState(false)
                var isIndeterminate = clazz.isPartiallyChecked()
                if (!scrollState.isScrollInProgress) {
                    rootState = clazz.resolveCheckedState()
                    fileState = clazz.resolveCheckedState(false)
                    isIndeterminate = clazz.isPartiallyChecked()
                }
                when {
                    // A fully resolved root check wins. Otherwise a partial file-level check or
                    // partial children make the box indeterminate, and only when neither applies
                    // does the entry's own flag decide On or Off.
                    rootState -> {
                        state.value = ToggleableState.On
                    }

                    fileState || isIndeterminate -> {
                        state.value = ToggleableState.Indeterminate
                    }

                    else -> {
                        if (clazz.checkedState.value) {
                            state.value = ToggleableState.On
                        } else {
                            state.value = ToggleableState.Off
                        }
                    }
                }
            } else {
                // Leaf entries simply mirror their own checked flag and are never indeterminate.
                state.value =
                    if (clazz.checkedState.value) ToggleableState.On else ToggleableState.Off
            }
        }
        ClassItemIcon(
            modifier = Modifier.align(Alignment.CenterVertically),
            clazz = clazz,
            checkState = state,
            onClickCheckBox = {
                if (isDirectory) {
                    // Directories flip through setChecked, while leaves flip their checked flag
                    // directly.
                    clazz.setChecked(clazz.checkedState.value.not())
                } else {
                    clazz.checkedState.value = clazz.checkedState.value.not()
                }

                clazz.parent?.apply {


                    // The walk starts at the changed entry's parent and climbs until a node has no
                    // parent, so a root-level change leaves no ancestors to update.
                    var current: ExpandableClass = this
                    // Refresh the check and partial state of every ancestor
                    while (true) {
                        // Each ancestor's checked flag is re-resolved from its current children,
                        // and its partial state is written into expandedState. The same partial
                        // value is also pushed one level up to the grandparent before moving on.
                        current.checkedState?.value = current.resolveCheckedState()
                        current.expandedState?.value = current.isPartiallyChecked()
                        current.parent?.expandedState?.value = current.isPartiallyChecked()
                        current = current.parent ?: break
                    }
                }


            }
        )
        // The name is force-unwrapped, so an entry without a nodeName throws here. Long names are
        // cut to one line with an ellipsis.
        Text(
            text = clazz.nodeName!!,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clipToBounds(),
            color = LocalContentColor.current,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 1
        )
    }
}
