/*
 * Emits one fixed-height dropdown row per item, labelled through onGetItemLabel. Clicking a row
 * reports that item and closes the menu by clearing the shared expanded state.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.SpinnerMenuContent(items: Array<out Any?>, onSelectedItem: (Any?) -> Unit, expanded: MutableState<Boolean>, onGetItemLabel: (Any?) -> String) {
    for (v in items) {
        DropdownMenuItem(
            text = { Text(onGetItemLabel(v), fontSize = 12.sp) },
            onClick = remember(onSelectedItem, v, expanded) {
                { onSelectedItem(v); expanded.value = false }
            }, modifier = Modifier
                .height(40.dp),
            contentPadding = PaddingValues(10.dp, 0.dp)
        )
    }
}
