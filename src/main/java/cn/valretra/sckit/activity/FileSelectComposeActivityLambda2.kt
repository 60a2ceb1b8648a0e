package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import i18n.AppStrings

/**
 * Button label, taken from AppStrings.current() each time this content composes.
 */
internal val FileSelectComposeActivityLambda2: @Composable RowScope.() -> Unit = {
    Text(text = AppStrings.current().selectButton)
}
