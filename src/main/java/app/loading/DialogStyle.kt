package app.loading

import androidx.compose.runtime.Composable

/**
 * The contents a DialogState is built with: LOADING draws the loading overlay, DEFAULT the progress
 * dialog of a ProgressDialogState.
 */
object DialogStyle {
    @JvmField
    val LOADING: @Composable DialogState.() -> Unit = DialogComposables.dialogLambda

    @JvmField
    val DEFAULT: @Composable DialogState.() -> Unit = DialogComposables.progressDialogLambda
}
