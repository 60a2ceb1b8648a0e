package cn.valretra.sckit.view

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** A click that ignores a repeat within half a second of the last one taken. */
fun Modifier.safeClick(onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    clickable {
        val now = SystemClock.uptimeMillis()
        if (now - lastClick[0] >= 500) {
            lastClick[0] = now
            onClick()
        }
    }
}
