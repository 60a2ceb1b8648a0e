/*
 * Shows the about-software dialog, titled from the current locale strings, with aboutContent as
 * its content.
 */
package cn.valretra.sckit.dialog

import androidx.compose.ui.ExperimentalComposeUiApi
import app.locale.StringResources

@ExperimentalComposeUiApi
fun AboutDialog() {
    ValretraDialog(
        title = StringResources.current().aboutSoftware(),
        body = { dismiss() },
        content = { aboutContent() }
    )
}
