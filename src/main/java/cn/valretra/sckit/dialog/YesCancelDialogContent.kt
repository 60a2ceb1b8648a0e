/*
 * Builds, rather than draws, a dialog body: it returns a composable lambda that runs in a BoxScope
 * and receives the current DialogState. When invoked, it stacks the message above a row of two
 * clickable cards, confirm then cancel, pinned to the bottom end, and each card hands that same
 * state to its own callback.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.loading.DialogState
import cn.valretra.sckit.view.clickableCard

/**
 * Dialog body showing a message with confirm and cancel buttons at the bottom end.
 */
fun yesCancelDialogContent(
    message: String,
    onConfirm: (DialogState) -> Unit,
    onCancel: (DialogState) -> Unit,
    confirmText: String,
    cancelText: String,
): @Composable BoxScope.(DialogState) -> Unit = { state ->
    Column(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Its own 10dp horizontal padding adds to the column's 10dp, so the text sits 20dp from
        // each side.
        Text(
            message,
            modifier = Modifier.padding(start = 10.dp, top = 0.dp, bottom = 0.dp, end = 10.dp),
            fontSize = 14.sp
        )
        Spacer(Modifier.height(10.dp))
        // The box fills the width so that the row's BottomEnd alignment can push the buttons
        // against the right edge.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The wrapper lambda is remembered with onConfirm and state as keys, so it is
                // rebuilt only when one of them changes and always forwards the current state.
                clickableCard(
                    onClick = remember(onConfirm, state) { { onConfirm(state) } },
                    shape = RoundedCornerShape(3.dp),
                    content = {
                        Text(confirmText)
                    })
                Spacer(Modifier.width(10.dp))
                // Same keyed remember as the confirm card, keyed on onCancel and state instead.
                clickableCard(
                    onClick = remember(onCancel, state) { { onCancel(state) } },
                    shape = RoundedCornerShape(3.dp),
                    content = {
                        Text(cancelText)
                    })
            }
        }
    }
}
