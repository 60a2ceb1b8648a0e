/*
 * Shows a full-page dialog, with cancelable set to false, where classes are chosen from the
 * model's class tree and confirmed with a floating check button. While the tree is null, a loading
 * view stands in for it. On confirm, the type of each visible node is collected in tree order and
 * passed, with the dialog state, to onSelectedClasses. The model's tree is cleared when the dialog
 * content leaves composition.
 */
package cn.valretra.sckit.window

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.dialog.ValretraDialog
import cn.valretra.sckit.isTablet
import cn.valretra.sckit.view.LoadingView
import cn.valretra.sckit.view.classTreeView
import shared.ui.core.dialog.state.DialogState
import shared.ui.core.model.ClassesSelectorModel

@Composable
fun ClassesSelectorDialog(
    model: ClassesSelectorModel,
    onSelectedClasses: (DialogState, List<String>) -> Unit,
) {
    ValretraDialog(
        title = "Select classes",
        onDismissRequest = { dismiss() },
        cancelable = false,
        fullPage = true
    ) { dialog ->
        val modifier = if (isTablet()) {
            // On tablets the content is a fixed 400dp-wide column of full height; on other devices
            // it fills the dialog.
            Modifier
                .width(400.dp)
                .fillMaxHeight()
        } else {
            Modifier.fillMaxSize()
        }
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // This is read once per composition, so the click handler below sees the same value as
            // the branch that was drawn. If the check is pressed while loading, the callback gets
            // an empty list.
            val classTreeModel = model.classTreeModel
            if (classTreeModel != null) {
                classTreeView(classTreeModel, false)
            } else {
                LoadingView()
            }
            FloatingActionButton(
                onClick = {
                    val finalList = mutableListOf<String>()
                    classTreeModel?.visibleNodes?.forEach {
                        // Each visible node must have a classDef with a type. Otherwise the !!
                        // throws.
                        finalList.add(it.classDef?.type!!)
                    }
                    onSelectedClasses(dialog, finalList)
                },
                content = {
                    Text(
                        text = "✓",
                        fontSize = 30.sp,
                        color = Color.White
                    )
                },
                modifier = Modifier
                    .size(65.dp)
                    .align(Alignment.BottomEnd)
                    .padding(10.dp),
            )
        }
        // Release the loaded class tree once the dialog leaves the composition
        DisposableEffect(Unit) {
            // The Unit key keeps this effect from restarting on recomposition, so disposal happens
            // only once.
            onDispose {
                model.classTreeModel = null
            }
        }
    }
}
