package cn.valretra.sckit.dialog

import androidx.compose.ui.ExperimentalComposeUiApi
import app.ui.common.strings.currentStrings

/**
 * The title is read from currentStrings(), so it follows the active string set.
 */
@ExperimentalComposeUiApi
fun AboutDialog() {
    ValretraDialog(
        title = currentStrings().aboutTitle,
        body = { dismiss() },
        content = { aboutContent() }
    )
}
