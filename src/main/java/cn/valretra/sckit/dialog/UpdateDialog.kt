/*
 * Shows an update prompt built from an UpdateConfig, which supplies the title and message text.
 * Its isForceUpdate flag decides whether the user may back out. Closing, from the title-bar close
 * control or the cancel button, goes to the caller's onCloseRequest with a DialogState. The update
 * button hands the same config to UpdateHelper.startUpdate. Button labels are read from
 * StringResources.current() as the dialog composes.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.valretra.sckit.bean.UpdateConfig
import cn.valretra.sckit.view.Clickable

import app.loading.DialogState

import app.locale.StringResources

import common.app.core.update.UpdateHelper

/**
 * Callers must opt in to ExperimentalComposeUiApi. When isForceUpdate is true, the title-bar close
 * control is hidden and cancel is disabled, so update is the only action offered.
 */
@ExperimentalComposeUiApi
@Composable
fun UpdateDialog(
    updateConfig: UpdateConfig,
    onCloseRequest: (DialogState) -> Unit
) {
    // The close callback is handed the dialog's own DialogState, so the caller can dismiss it
    // through the same scope the cancel button passes.
    ValretraDialog(
        title = updateConfig.title,
        showClose = !updateConfig.isForceUpdate,
        onCloseRequest = { onCloseRequest(this) },
        resizable = false
    ) {
        // Width is fixed at 400dp and the dialog is built with resizable = false, so long content
        // wraps onto more lines instead of widening the window.
        Column(
            modifier = Modifier.width(400.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // content is force-unwrapped, so a config whose content is null throws when this
            // dialog composes.
            Text(
                text = updateConfig.content!!,
                modifier = Modifier.padding(10.dp),
                color = MaterialTheme.colors.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(10.dp))
            // The Box fills the full width, and aligning the Row to BottomEnd pushes the buttons
            // to the right edge, overriding the Box's TopStart default for that child.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The close button is disabled and dimmed when the update is forced
                    Clickable(
                        shape = RoundedCornerShape(3.dp),
                        onClick = { onCloseRequest(it) },
                        enabled = !updateConfig.isForceUpdate
                    ) {
                        // The dimming is alpha only: isForceUpdate = true draws the label at 0.3,
                        // and false keeps it at full opacity 1.0.
                        Text(
                            text = StringResources.current().cancel(),
                            modifier = Modifier
                                .padding(10.dp)
                                .alpha(if (!updateConfig.isForceUpdate) 1.0f else 0.3f),
                            color = MaterialTheme.colors.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    Spacer(Modifier.width(10.dp))

                    // This button has no enabled flag and never calls onCloseRequest, so the
                    // dialog stays open after the update starts unless something else closes it.
                    Clickable(
                        shape = RoundedCornerShape(3.dp),
                        onClick = {
                            UpdateHelper.startUpdate(updateConfig)
                        }
                    ) {
                        Text(
                            text = StringResources.current().update(),
                            modifier = Modifier.padding(10.dp),
                            color = MaterialTheme.colors.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            // Adds 10dp below the buttons, matching the gap between the message and the buttons.
            Spacer(Modifier.fillMaxWidth().height(10.dp))
        }
    }
}
