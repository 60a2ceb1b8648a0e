/*
 * Collapses the detail view and clears its shown content, as a no-argument callback.
 */
package cn.valretra.sckit.viewModel

internal class CloseDetailAction(
    private val viewModel: TaskDetailViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.expanded.value = false
        // Content is cleared only when a holder exists; collapsing happens either way.
        val holder: DetailHolder? = viewModel.detailHolder
        if (holder != null) {
            val state: DetailState = holder.owner.state
            state.content.value = null
        }

    }
}
