/*
 * Draws a clickable card showing the selected item's label and an up or down arrow, with a
 * dropdown of every item below it. The caller's expanded state is shared: clicking the card flips
 * it, dismissing the menu clears it, and the menu rows clear it after a selection. Labels come
 * only from onGetItemLabel.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun CommonSpinner(
    modifier: Modifier,
    expanded: MutableState<Boolean>,
    items: Array<out Any?>,
    selected: Any?,
    onGetItemLabel: (Any?) -> String,
    onSelectedItem: (Any?) -> Unit,
) {
    val density = LocalDensity.current
    val icon = if (expanded.value) {
        painterResource("icon/ic_arrow_drop_up.png")
    } else {
        painterResource("icon/ic_arrow_drop_down.png")
    }
    // sizeState is handed to SpinnerItemContent and read below for the menu width; it stays
    // Size.Zero until something writes it.
    val sizeState = remember { mutableStateOf(Size.Zero) };
    clickableCard(Modifier.wrapContentSize(), onClick = remember(expanded) {
        { expanded.value = !expanded.value }
    }, content = {
        SpinnerItemContent(
            sizeState,
            icon,
            onGetItemLabel,
            selected,
        )()
    })
    DropdownMenu(expanded = expanded.value, onDismissRequest = remember(expanded) {
        { expanded.value = false }
    }, modifier = Modifier.width(with(density) {
        // The stored width is in pixels, so density converts it to dp.
        sizeState.value.width.toDp()
    }).padding(0.dp, vertical = 15.dp), content = { SpinnerMenuContent(items, onSelectedItem, expanded, onGetItemLabel) })
}
