/*
 * Collapses the detail view if it is expanded, clearing its content first, and returns true only
 * in that case; otherwise it changes nothing and returns false.
 */
package cn.valretra.sckit.viewModel

internal class DetailListener(
    private val viewModel: TaskDetailViewModel,
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return if (viewModel.expanded.value) {
            val holder: DetailHolder? = viewModel.detailHolder
            if (holder != null) {
                val state: DetailState = holder.owner.state
                state.content.value = null
            }
            viewModel.expanded.value = false
            true
        } else {
            false
        }
    }
}
