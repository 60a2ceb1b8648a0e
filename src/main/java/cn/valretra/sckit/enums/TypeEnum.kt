package cn.valretra.sckit.enums

/** Values the server reads: platformType 1 is the Android app; the e-mail code types say what a code is for; the upload types what a task upload is. */
enum class TypeEnum(val code: Int) {
    PLATFORM_TYPE_ANDROID(1),
    EMAIL_CODE_TYPE_SIGNUP(1),
    EMAIL_CODE_TYPE_CHANGE_PASSWORD(2),
    UPLOAD_TYPE_MINIMIZED_APK(1),
    UPLOAD_TYPE_SET_TASK_CONFIG(2),
    UPLOAD_TYPE_UNABRIDGED_APK(3),
    /** A task step whose output renames resources (its resourcesRenameMap). */
    TASK_TYPE_RESOURCES_OBFUSCATION(3)
}
