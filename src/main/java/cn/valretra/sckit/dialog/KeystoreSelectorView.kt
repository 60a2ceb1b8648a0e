/*
 * These are the sign dialog's key settings as Compose views. keystoreSpinner lists
 * KeystoreManager's keystores in a drop-down under a header showing the current alias.
 * keystoreSelectorView lays out two labelled rows: one holds that spinner, the other the v1/v2/v3
 * checkboxes. No change is assigned to a state directly; each goes through StateUpdater with a
 * kind number, 8 for the keystore and 5 to 7 for the schemes. The caller owns all four states and
 * reads them back when signing.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.StringResources
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.manager.KeystoreManager

/** Drop-down of the managed keystores; a pick goes into selected and becomes the one in use (StateUpdater kind 8). */
@Suppress("UNCHECKED_CAST")
@Composable
fun keystoreSpinner(selected: MutableState<*>) {
    // This is the menu's open flag. It is remembered across recompositions and belongs to this
    // spinner alone.
    val expanded = remember { mutableStateOf(false) }
    Column(modifier = Modifier.width(100.dp)) {
        // Tapping the header row toggles the menu, and the arrow icon flips to match.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                if (expanded.value) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            // selected must hold a KeystoreBean, as this cast requires.
            Text((selected.value as KeystoreBean).alias, fontSize = 12.sp)
        }
        // Dismissing the menu, by an outside tap or back, closes it without changing the
        // selection.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // The list is read as the menu composes. An empty list gives a menu with no items,
            // while the header keeps showing the current alias.
            KeystoreManager.instance.keystores.forEach { keystore ->
                DropdownMenuItem(
                    text = { Text(keystore.alias, fontSize = 12.sp) },
                    onClick = {
                        StateUpdater(selected as MutableState<Any?>, 8).invoke(keystore)
                        expanded.value = false
                    }
                )
            }
        }
    }
}

/** The signing key in use and the v1/v2/v3 schemes, each choice kept in PackApkConfigCache. */
@Suppress("UNCHECKED_CAST")
@Composable
fun keystoreSelectorView(
    keystore: MutableState<KeystoreBean>,
    v1: MutableState<Boolean>,
    v2: MutableState<Boolean>,
    v3: MutableState<Boolean>
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(StringResources.current().signingKey(), modifier = Modifier.weight(0.3f), fontSize = 12.sp)
            // The spinner gets the typed keystore state and updates it as a MutableState<Any?>
            // through StateUpdater.
            Row(modifier = Modifier.weight(0.7f)) { keystoreSpinner(keystore) }
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(StringResources.current().signingMode(), modifier = Modifier.weight(0.3f), fontSize = 12.sp)
            Row(modifier = Modifier.weight(0.7f), verticalAlignment = Alignment.CenterVertically) {
                // Each pair holds a scheme name and its StateUpdater kind. The index picks the
                // matching state from v1, v2, v3, so both lists must stay in the same order. For
                // example, index 1 gives "v2", kind 6 and the state v2.
                listOf("v1" to 5, "v2" to 6, "v3" to 7).forEachIndexed { i, (name, kind) ->
                    val state = listOf(v1, v2, v3)[i]
                    // The checkbox shows the state's value and passes each new Boolean to
                    // StateUpdater. Nothing here stops all three being cleared;
                    // KeystoreImportAction refuses that case when confirming.
                    Checkbox(
                        checked = state.value,
                        onCheckedChange = StateUpdater(state as MutableState<Any?>, kind)::invoke,
                        modifier = Modifier.size(20.dp)
                    )
                    Text(name, modifier = Modifier.padding(start = 5.dp, end = 10.dp), fontSize = 12.sp)
                }
            }
        }
    }
}
