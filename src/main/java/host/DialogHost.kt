package host

import cn.valretra.sckit.viewModel.TaskListViewModel

/**
 * The task list model that MainActivity publishes once its login state is applied.
 */
object DialogHost {
    var dialogs: TaskListViewModel? = null
    var attached: Boolean = false
}
