package app.loading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.valretra.sckit.base.BaseActivity

open class DialogState(val `activity`: BaseActivity, val `content`: @Composable DialogState.() -> Unit) {
    val `visible`: MutableState<Boolean> = mutableStateOf(false)
    val `counter`: MutableState<Int> = mutableStateOf(0)
    // Whether a back press may dismiss the dialog
    val `cancelable`: MutableState<Boolean> = mutableStateOf(false)

    // Hides the dialog, detaches it from the activity and bumps the activity's change counter
    fun `dismiss`() {
        setVisible(false)
        `activity`.`items`.remove(this)
        // Incremented rather than set, so every dismiss writes a new value that readers of
        // pendingCount can observe.
        `activity`.`pendingCount`.value = `activity`.`pendingCount`.value + 1
    }

    fun `setVisible`(`value`: Boolean) {
        `visible`.value = `value`
    }

    fun `setCancelable`(`value`: Boolean) {
        `cancelable`.value = `value`
    }

}
