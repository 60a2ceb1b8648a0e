/*
 * Builds two keystore-management dialogs on ValretraDialog with one shared title: a cancelable one
 * showing CreateOrImportContent, and a non-cancelable xl one showing KeystoreMgmtContent.
 */
package cn.valretra.sckit.dialog

import androidx.compose.ui.ExperimentalComposeUiApi
import app.core.base.Terminal
import app.core.base.res.S

@ExperimentalComposeUiApi
fun CreateOrImportDialog() {
    ValretraDialog(
        S.getInstance().keystoreManagement, onDismissRequest = {
            dismiss()
        }, cancelable = true
    ) {
        CreateOrImportContent()
    }
}

@ExperimentalComposeUiApi
fun KeystoreMgmtDialog() {
    ValretraDialog(
        S.getInstance().keystoreManagement, onDismissRequest = {
            dismiss()
            // clear the shared flag that keeps this dialog open
            Terminal.showKeystoreMgmt.value = false
        }, cancelable = false, xl = true
    ) {
        KeystoreMgmtContent()
    }
}

/**
 * OptIn absorbs the experimental requirement here, so callers need no annotation of their own.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun showDefaultCreateOrImportDialog() {
    CreateOrImportDialog()
}
