/*
 * Builds the body of a signing-setup dialog in Compose: a signing-key row and a signing-mode row
 * with v1 and v2 checkboxes, then a row of two buttons in the bottom-right corner. The caller
 * passes in three MutableState holders that the whole dialog shares. The spinner and checkboxes
 * write into them as the user interacts, and the confirm button hands the same holders on when
 * pressed. Checkbox changes go through StateUpdater, which also copies each flag into
 * PackApkConfigCache. invoke must run inside a Box, because the button row is placed through the
 * BoxScope it receives.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.valretra.sckit.bean.KeystoreBean
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.loading.DialogState
import app.locale.StringResources

/**
 * The holders are typed MutableState<Any?>, which StateUpdater accepts directly. The suppression
 * covers the unchecked casts back to KeystoreBean and Boolean holders made when the confirm action
 * is built.
 */
@Suppress("UNCHECKED_CAST")
class KeystoreDialogContent(
    private val keystoreState: MutableState<Any?>,
    private val v1State: MutableState<Any?>,
    private val v2State: MutableState<Any?>,
    private val taskKey: String,
    private val onConfirm: (ByteArray) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxScope, dialogState: DialogState) {
        Column (
            modifier = Modifier.width(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Spacer(
                modifier = Modifier.fillMaxWidth().height((10).dp)
            )

            Column(
                modifier = Modifier.width(400.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The label gets weight 0.3 and the control row 0.7 of the row's width, so on
                    // a 300dp row the label gets about 90dp and the controls about 210dp. The
                    // signing-mode row repeats this split, so both labels line up.
                    Text(
                        text = StringResources.current().signingKey(),
                        modifier = Modifier
                            .weight(0.3f)
                            .align(Alignment.CenterVertically),
                        fontSize = 12.sp
                    )
                    Row(
                        modifier = Modifier
                            .weight(0.7f)
                            .align(Alignment.CenterVertically),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        // The spinner writes its selection into keystoreState. The confirm action is
                        // built from this same holder.
                        keystoreSpinner(keystoreState)
                    }
                }
                Spacer(
                    modifier = Modifier.fillMaxWidth().height((20).dp)
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = StringResources.current().signingMode(),
                        modifier = Modifier
                            .weight(0.3f)
                            .align(Alignment.CenterVertically),
                        fontSize = 12.sp
                    )
                    Row(
                        modifier = Modifier
                            .weight(0.7f)
                            .align(Alignment.CenterVertically),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        // checked is read from v1State on every recomposition, so the cast fails
                        // if the holder is null or holds a non-Boolean. StateUpdater kind 13
                        // ignores the value the checkbox proposes and flips the stored value
                        // instead. The result matches the box only while the holder and the box
                        // stay in step.
                        Checkbox(
                            checked = v1State.value as Boolean,
                            onCheckedChange = StateUpdater(v1State, 13)::invoke,
                            modifier = Modifier.align(Alignment.CenterVertically).size(20.dp)
                        )
                        Text(
                            text = "v1",
                            modifier = Modifier.align(Alignment.CenterVertically).padding(start = 5.dp),
                            fontSize = 12.sp
                        )
                        Spacer(
                            modifier = Modifier.width((10).dp)
                        )
                        // Kind 14 does the same toggle on v2State and writes the result to
                        // isV2Selected.
                        Checkbox(
                            checked = v2State.value as Boolean,
                            onCheckedChange = StateUpdater(v2State, 14)::invoke,
                            modifier = Modifier.align(Alignment.CenterVertically).size(20.dp)
                        )
                        Text(
                            text = "v2",
                            modifier = Modifier.align(Alignment.CenterVertically).padding(start = 5.dp),
                            fontSize = 12.sp
                        )
                    }
                }
                Spacer(
                    modifier = Modifier.fillMaxWidth().height((10).dp)
                )
                Spacer(
                    modifier = Modifier.fillMaxWidth().height((100).dp)
                )
            }
        }

        Row (
            modifier = with(scope) { Modifier.align(Alignment.BottomEnd) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            Button(
                onClick = { LicenseDialogAction(dialogState, 9).invoke() },
                modifier = Modifier,
                content = KeystoreFirstButtonLabelLambda.content
            )
            // The casts in the confirm button below are unchecked generic casts, so a holder with
            // the wrong content type is not caught at the cast itself. v1State is passed without a
            // cast.
            Spacer(
                modifier = Modifier.width((10).dp)
            )
            // The confirm action gets the state holders themselves, the same objects the controls
            // above write to, together with taskKey and onConfirm.
            Button(
                onClick = { UpdateDialogAction(keystoreState as MutableState<KeystoreBean>, taskKey, dialogState, onConfirm, v1State, v2State as MutableState<Boolean>).invoke() },
                modifier = Modifier,
                content = KeystoreSecondButtonLabelLambda.content
            )
        }
    }
}
