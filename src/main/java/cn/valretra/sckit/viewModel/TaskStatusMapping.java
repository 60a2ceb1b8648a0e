/*
 * Builds a table once, at class load, from each TaskStatus ordinal to a fixed branch number from 1
 * to 7, so that code can switch on an int instead of on the enum. Statuses not assigned here keep
 * 0.
 */
package cn.valretra.sckit.viewModel;

import cn.valretra.sckit.bean.TaskStatus;

/**
 * 任务状态映射类
 * 将TaskStatus枚举映射为switch分支序号
 */
public abstract class TaskStatusMapping {
    public static final int[] $SwitchMap$cn$valretra$sckit$bean$TaskStatus;

    static {
        // The array is sized from values(), so every ordinal is a valid index; each assignment has
        // its own try, so a constant missing at run time only leaves its own slot at 0.
        int[] mapping = new int[TaskStatus.values().length];
        try {
            mapping[TaskStatus.WAITING_FILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TaskStatus.WAITING_FOR_FUNCTIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TaskStatus.PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TaskStatus.PROCESSING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TaskStatus.UPLOADING_TO_DOWNLOAD_CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TaskStatus.PROCESS_FINISH_FAILURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TaskStatus.PROCESS_FINISH_SUCCESS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cn$valretra$sckit$bean$TaskStatus = mapping;
    }
}
