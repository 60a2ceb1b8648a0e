/*
 * Runnable that puts one task at the front of the view model's task list and then asks the view
 * model to refresh its view state.
 */
package cn.valretra.sckit.viewModel;

import cn.valretra.sckit.bean.Task;

/**
 * 添加任务Runnable类
 * 实现Runnable接口，负责执行添加任务操作
 */
public final class AddTaskRunnable implements Runnable {
    /**
     * 要添加的任务对象
     */
    public final Task task;
    
    /**
     * 任务列表ViewModel，用于更新任务列表
     */
    public final TaskListViewModel viewModel;
    
    /**
     * 构造方法
     * 
     * @param viewModel 任务列表ViewModel
     * @param task 要添加的任务对象
     */
    public AddTaskRunnable(TaskListViewModel viewModel, Task task) {
        this.viewModel = viewModel;
        this.task = task;
    }
    
    /**
     * 实现Runnable接口，定义添加任务操作
     * 将任务添加到列表首部，并更新视图状态
     */
    @Override
    public final void run() {
        // Index 0 keeps the newest task first; updateViewState runs after the add so that it sees
        // the new entry.
        this.viewModel.tasks.add(0, this.task);
        this.viewModel.updateViewState();
    }
}
