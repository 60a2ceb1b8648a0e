/*
 * Shows a modal dialog where the user picks a signing keystore and the v1/v2 signature options,
 * then confirms to get a byte array from that keystore for a task key. SelectKeystoreDialog seeds
 * a shared selection state from the id saved in PackApkConfigCache and passes it to
 * KeystoreSpinner. The spinner lists KeystoreManager's keystores and writes each pick both into
 * that state and back into the cache. The checkboxes also save their values to the cache as they
 * change. On confirm, the chosen keystore's getUploadBytes result is handed to onSelected, and a
 * null result keeps the dialog open behind a toast.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.cache.PackApkConfigCache
import cn.valretra.sckit.manager.KeystoreManager
import cn.valretra.sckit.view.Clickable
import app.locale.StringResources
import lib.common.core.ui.widget.DialogHandle
import util.FilePathUtils

/**
 * Drop-down selector whose header shows the current alias and toggles the menu when clicked. The
 * choice is written into the MutableState the caller owns, which is how the confirm button later
 * sees it.
 */
@Composable
private fun KeystoreSpinner(selectedKeystore: MutableState<KeystoreBean>) {
    // Pixel size of the header row, reported by onGloballyPositioned. It stays Size.Zero until the
    // first layout pass has measured the row.
    var spinnerSize by remember { mutableStateOf(Size.Zero) }
    // Needed to turn the measured pixel width into dp for the menu's width modifier.
    val density = LocalDensity.current
    var expanded by remember {
        mutableStateOf(false)
    }
    // The arrow points up while the menu is open and down while it is closed, so it recomposes
    // with every toggle of expanded.
    val imageVector =
        if (expanded)
            Icons.Filled.ArrowDropUp
        else
            Icons.Filled.ArrowDropDown

    // The fixed 100dp width bounds the header row, which fills it. So on a density-2 screen the
    // row measures 200px, and the menu gets 200 / 2 = 100dp, matching the header.
    Column(
        modifier = Modifier.width(100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Clickable(
            onClick = {
                expanded = !expanded
            },
            modifier = Modifier.fillMaxWidth(),
            content = {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .onGloballyPositioned {
                            // Assigning a new size is a state write, so the DropdownMenu
                            // recomposes with the updated width.
                            spinnerSize = it.size.toSize()
                        }) {
                    Icon(
                        imageVector = imageVector,
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.CenterVertically)
                    )
                    // Reading selectedKeystore.value here subscribes the header, so the alias
                    // shown changes as soon as a menu item is picked.
                    Text(
                        text = selectedKeystore.value.alias,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .fillMaxWidth(),
                        fontSize = 12.sp
                    )
                }
            }
        )

        // onDismissRequest only closes the menu. It leaves the current selection unchanged.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.width(with(density) {
                spinnerSize.width.toDp()
            })
        ) {
            // The list is read on every composition, and menu items follow the order of
            // KeystoreManager's keystores. Picking one sets the shared state, saves its id so the
            // next dialog opens with it, and closes the menu.
            KeystoreManager.instance.keystores.forEach { keystore ->
                DropdownMenuItem(
                    onClick = {
                        selectedKeystore.value = keystore
                        PackApkConfigCache.instance.selectedKeyId = selectedKeystore.value.id
                        expanded = false
                    },
                    contentPadding = PaddingValues(horizontal = 10.dp),
                    modifier = Modifier.height(20.dp),
                    content = {
                        Text(
                            text = keystore.alias, fontSize = 12.sp
                        )
                    })
            }
        }
    }
}

/**
 * Not composable itself: the state below is created once per call and captured by the content
 * lambda. The spinner, the checkboxes and the confirm handler therefore all share the same
 * instances for this dialog's lifetime.
 */
@ExperimentalComposeUiApi
fun SelectKeystoreDialog(taskKey: String, onSelected: (dir: ByteArray) -> Unit) {
    // Starts from the keystore whose id was last saved in PackApkConfigCache, the same id the
    // spinner writes back on selection.
    val selectedKeystore =
        mutableStateOf(
            KeystoreManager.instance.findById(
                PackApkConfigCache.instance.selectedKeyId
            )
        )
    // Both flags start true on every call and are not read from the cache. The cache only receives
    // their values when a checkbox handler runs.
    var v1SignChecked by mutableStateOf(true)
    var v2SignChecked by mutableStateOf(true)
    ValretraDialog(
        title = StringResources.current().selectSigningKey(),
        onDismissRequest = { dismiss() },
        content = { dialog ->
            Column(
                Modifier.width(300.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.fillMaxWidth().height(10.dp))
                // The fixed 300dp height keeps the space taken by the key row constant, so the
                // lines below stay in the same place whatever the row holds.
                Column(
                    modifier = Modifier.width(400.dp).height(300.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The 0.3 / 0.7 weights give the label about a third of the row and leave
                        // the rest for the selector.
                        Text(
                            text = StringResources.current().signingKey(),
                            fontSize = 12.sp,
                            modifier = Modifier
                                .weight(0.3f)
                                .align(Alignment.CenterVertically)
                        )
                        Row(
                            modifier = Modifier
                                .weight(0.7f)
                                .align(Alignment.CenterVertically),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            KeystoreSpinner(
                                selectedKeystore = selectedKeystore
                            )
                        }
                    }
                }
                Spacer(Modifier.fillMaxWidth().height(20.dp))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // This row uses the same 30/70 split as the key row. Inside the 300dp column,
                    // that gives the label roughly 90dp and the checkboxes roughly 210dp.
                    Text(
                        text = StringResources.current().filePathLabel(),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .weight(0.3f)
                            .align(Alignment.CenterVertically)
                    )
                    Row(
                        modifier = Modifier
                            .weight(0.7f)
                            .align(Alignment.CenterVertically),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The handler ignores the value Compose passes and negates the current
                        // flag instead, then saves the result to the cache.
                        Checkbox(
                            checked = v1SignChecked,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .size(20.dp),
                            onCheckedChange = {
                                v1SignChecked = !v1SignChecked
                                PackApkConfigCache.instance.isV1Selected = v1SignChecked
                            }
                        )
                        Text(
                            text = "v1",
                            fontSize = 12.sp,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 5.dp)
                        )
                        Spacer(Modifier.width(10.dp))
                        // With enabled = false, taps are ignored, so v2SignChecked stays at its
                        // initial true and this handler is not run by user input.
                        Checkbox(
                            checked = v2SignChecked,
                            enabled = false,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .size(20.dp),
                            onCheckedChange = {
                                v2SignChecked = !v2SignChecked
                                PackApkConfigCache.instance.isV2Selected = v2SignChecked
                            }
                        )
                        Text(
                            text = "v2",
                            fontSize = 12.sp,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 5.dp)
                        )
                    }
                }
                // Together with the next spacer, this puts 40dp of space above the warning text.
                Spacer(Modifier.fillMaxWidth().height(10.dp))
                Spacer(Modifier.fillMaxWidth().height(30.dp))
                // Red, 12sp text from the string resources, shown under the options.
                Text(
                    text = StringResources.current().warningText(),
                    fontSize = 12.sp,
                    color = Color.Red
                )
            }
            //右下角
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Closes the dialog without calling onSelected, so the caller receives nothing.
                Button(
                    onClick = {
                        dialog.dismiss()
                    },
                    content = {
                        Text(
                            StringResources.current().cancel()
                        )
                    }
                )
                Spacer(Modifier.width(10.dp))
                // Confirm passes the selected keystore, taskKey and both flags to getUploadBytes,
                // which yields the bytes or null.
                Button(
                    onClick = {
                        if (selectedKeystore == null) {
                            FilePathUtils.showToast(StringResources.current().pleaseSelectSignatureKeystore())
                            return@Button
                        }
                        val bytes =
                            selectedKeystore.value.getUploadBytes(taskKey, v1SignChecked, v2SignChecked)
                        if (bytes == null) {
                            // On a null result the dialog stays open after the toast, so the user
                            // can change the options and try again. Only on success is the dialog
                            // dismissed, and only then is onSelected given the bytes.
                            FilePathUtils.showToast(StringResources.current().uploadFailed())
                            return@Button
                        }
                        dialog.dismiss()
                        onSelected(bytes)
                    },
                    content = {
                        Text(
                            StringResources.current().confirm()
                        )
                    }
                )
            }
        },
        canCloseByPress = false
    )
}
