/*
 * Adapts TaskDetailViewModel.dismissDetail into a no-argument callback.
 */
package cn.valretra.sckit.viewModel

internal class DismissDetailAction(
    private val viewModel: TaskDetailViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.dismissDetail()
    }
}
