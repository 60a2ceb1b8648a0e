/*
 * Runs a task function with a selector action; it may throw IOException or InterruptedException.
 */
package cn.valretra.sckit.activity;

import cn.valretra.sckit.bean.TaskFunction;

import java.io.IOException;

public interface TaskExecutor {
    void execute(TaskFunction taskFunction, FunctionSelectorAction action) throws IOException, InterruptedException;
}
