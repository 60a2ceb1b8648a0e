/*
 * Supplies a Row-scoped composable lambda that shows the localized select string as text.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.locale.StringResources

/**
 * It sets no padding or font size, so the default text style applies.
 */
internal val FileSelectComposeActivityLambda2: @Composable RowScope.() -> Unit = {
    Text(text = StringResources.current().select())
}
