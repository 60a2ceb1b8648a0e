/*
 * Shows the localized get-password text from StringResources as a composable with no receiver.
 */
package cn.valretra.sckit.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.locale.StringResources

internal val ResetPasswordDialogLambda2: @Composable () -> Unit = {
    Text(StringResources.current().getPassword())
}
