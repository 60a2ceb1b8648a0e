/*
 * Replays ApkTaskDetailView with a captured task and function whenever Compose invokes it as
 * content.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskFunction

internal class ApkTaskDetailViewLambda(
    private val task: Task,
    private val function: TaskFunction,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Ignores the incoming flags and passes the captured ones with the lowest bit set.
        ApkTaskDetailView(task, function, composer, updateChangedFlags(changed or 1))
    }
}
