/*
 * Replays TaskDetailEmptyView as Compose content, passing its captured changed flags with the
 * lowest bit set and ignoring the incoming flags.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TaskDetailEmptyViewLambda(
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        TaskDetailEmptyView(composer, updateChangedFlags(changed or 1))
    }
}
