/*
 * Runs the view model's view function as Compose content, forwarding the captured changed flags
 * with the lowest bit set instead of the incoming ones.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TaskDetailViewContentLambda(
    private val viewModel: TaskDetailViewModel,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        viewModel.view(composer, updateChangedFlags(changed or 1))
    }
}
