/*
 * Shows the localized reset-password label from StringResources as composable content with a
 * RowScope receiver.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.locale.StringResources

internal val ResetPasswordDialogLambda1: @Composable RowScope.() -> Unit = {
    Text(StringResources.current().resetPassword())
}
