/*
 * Callback that either deletes a set of tasks or toggles one task's selection in a
 * TaskListViewModel, depending on which constructor built it. Deletion clears the whole selection,
 * removes the matching tasks from the observable list, refreshes the view state and then hands the
 * removed tasks to the view model's delete. Toggling adds or removes the task id in
 * selectedTaskIds and does not call updateViewState.
 */
package cn.valretra.sckit.viewModel;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import cn.valretra.sckit.bean.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 任务操作回调类
 * 实现Function0接口，执行任务的删除或选择切换操作
 */
public final class TaskActionRunnable implements Function0 {
    /**
     * 操作类型：0表示删除，1表示切换选中状态
     */
    public final int kind;
    /**
     * 操作数据：删除时为任务ID集合，切换选中时为任务对象
     */
    public final Object payload;

    /**
     * 任务列表ViewModel，用于更新任务列表
     */
    public final TaskListViewModel viewModel;

    /**
     * 构造方法
     *
     * @param viewModel 任务列表ViewModel
     * @param taskIds 要删除的任务ID集合
     */
    public TaskActionRunnable(TaskListViewModel viewModel, Set taskIds) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.payload = taskIds;
    }

    public TaskActionRunnable(TaskListViewModel viewModel, Task task) {
        this.kind = 1;
        this.payload = task;
        this.viewModel = viewModel;
    }

    /**
     * 执行任务的删除或选择切换操作，并更新UI
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final Set taskIds = (Set)this.payload;
                // The whole selection is cleared, not only the ids being deleted.
                viewModel.selectedTaskIds.clear();
                final SnapshotStateList list = this.viewModel.tasks;
                final ArrayList removeList = new ArrayList();
                for (Object element : (Iterable) list) {
                    if (taskIds.contains(((Task) element).getId())) {
                        removeList.add(element);
                    }
                }
                // Removal runs as a second pass over removeList so that the task list is not
                // changed while it is being iterated; for example, tasks 5, 3, 9 with ids {3, 7}
                // give removeList [3] and leave 5, 9.
                final Iterator iterator = removeList.iterator();
                while (iterator.hasNext()) {
                    final Object o = iterator.next();
                    list.remove((Task) o);
                }
                this.viewModel.updateViewState();
                // Only tasks actually found are deleted on the server, and unknown ids are dropped.
                this.viewModel.delete(removeList);
                return Unit.INSTANCE;
            default:
                final Task task = (Task)this.payload;
                final TaskListViewModel viewModel = this.viewModel;
                final int id = task.getId();
                final SnapshotStateList set = viewModel.selectedTaskIds;
                if (set.contains(id)) {
                    // Boxing with Integer.valueOf selects remove(Object); a bare int would call
                    // remove(int) and drop whatever sits at that position instead.
                    set.remove(Integer.valueOf(id));
                } else {
                    set.add(Integer.valueOf(id));
                }
                return Unit.INSTANCE;
        }
    }
}
