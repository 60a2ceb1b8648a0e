/*
 * Extends DialogState with observable message, progress and maxProgress values, which the kind-0
 * branch of DialogComposables passes on as title, current and total. They start as an empty
 * message, 0 and 100.
 */
package app.loading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import cn.valretra.sckit.base.BaseActivity

class ProgressDialogState(`activity`: BaseActivity, `contentView`: @Composable DialogState.() -> Unit) : DialogState(`activity` = `activity`, `content` = `contentView`) {
    val `message`: MutableState<String> = mutableStateOf("")
    val `progress`: MutableIntState = mutableIntStateOf(0)
    val `maxProgress`: MutableIntState = mutableIntStateOf(100)
}
