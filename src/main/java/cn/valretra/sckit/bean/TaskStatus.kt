/*
 * Task lifecycle states, serialized by Jackson as integer codes.
 */
package cn.valretra.sckit.bean

import com.fasterxml.jackson.annotation.JsonValue

enum class TaskStatus(@JsonValue val code: Int, label: String) {
    WAITING_FILE(1000, "待上传文件"),
    PREPARING(1001, "准备中"),
    WAITING_FOR_FUNCTIONS(1002, "等待配置方法"),
    WAITING_FOR_UPDATE_TASK_CONFIG(1003, "等待更新任务配置"),
    PENDING(1004, "排队中"),
    PROCESSING(1005, "处理中"),
    UPLOADING_TO_DOWNLOAD_CENTER(1006, "正在上传到下载中心"),
    /**
     * Terminal states use 1 and -1 instead of the 1000 range.
     */
    PROCESS_FINISH_SUCCESS(1, "处理完成"),
    PROCESS_FINISH_FAILURE(-1, "处理失败"),
}
