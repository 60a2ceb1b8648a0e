package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState
import java.util.Timer

object CountdownTimers {
    fun startCountdown(leftSeconds: MutableState<Int>, timer: Timer) {
        // A count of zero or less restarts at 60 seconds, and a positive count resumes. Ticks
        // start after one second and repeat every second.
        if (leftSeconds.value <= 0) {
            leftSeconds.value = 60
        }
        try {
            timer.schedule(CountdownTask(leftSeconds, timer), 1000L, 1000L)
        } catch (e: IllegalStateException) {
            // The dialog has closed and its timer is cancelled, so no countdown runs.
        }
    }
}
