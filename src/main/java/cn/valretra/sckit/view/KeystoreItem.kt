/*
 * Renders one keystore entry: a bold title with a type badge, two password lines, and a row of
 * action buttons on the right. The caller owns the visibility flag as a MutableState, so the eye
 * button and both password lines read and write the same value and recompose together. The export
 * and delete buttons each build a KeystoreAction on the same keystore bean with a different
 * integer code, and run it on click.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.valretra.sckit.bean.KeystoreBean
import app.locale.StringResources

/**
 * The passwords shown when unmasked are the strings passed in here, not fields read from the bean.
 */
class KeystoreItem(
    private val visibleState: MutableState<Boolean>,
    private val shownKeystorePassword: String,
    private val shownAliasPassword: String,
    private val showType: Boolean,
    private val keystore: KeystoreBean,
    private val title: String,
) {

    /**
     * As a ColumnScope extension, this can only be called inside a Column's content lambda.
     */
    @Composable
    fun ColumnScope.Content() {
        // Box stacks its children, so the left-aligned text column and the right-aligned button
        // row share one full-width area padded by 10 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Column(modifier = Modifier.align(Alignment.CenterStart), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    keystoreTypeView(keystore)
                }
                // Values are masked until the visibility toggle is switched on
                Text(
                    text = StringResources.current().keystorePassword() + "  " + if (visibleState.value) {
                        shownKeystorePassword
                    } else "******", fontSize = 10.sp
                )
                Text(
                    text = StringResources.current().aliasPassword() + "  " + if (visibleState.value) {
                        shownAliasPassword
                    } else "******", fontSize = 10.sp
                )
            }
            Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.Top) {
                // The eye icon appears while values are masked, and the eye-off icon while they
                // are visible.
                keystoreMenuItem(StringResources.current().showPassword(), if (!visibleState.value) painterResource("icon/ic_eye.png") else painterResource("icon/ic_eye_off.png")) {
                    // Flipping the shared state recomposes both password lines above it.
                    visibleState.value = !visibleState.value
                }
                keystoreMenuItem(StringResources.current().exportKeystore(), painterResource("icon/ic_export.png"), !showType) {
                    KeystoreAction(keystore, 0).invoke()
                }
                keystoreMenuItem(StringResources.current().delete(), painterResource("icon/ic_delete.png"), !showType) {
                    KeystoreAction(keystore, 1).invoke()
                }
            }
        }
    }
}
