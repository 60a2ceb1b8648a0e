package cn.valretra.sckit.enums

/** Values the server reads: platformType 1 is the Android app; the e-mail code types say what a code is for. */
enum class TypeEnum(val code: Int) {
    PLATFORM_TYPE_ANDROID(1),
    EMAIL_CODE_TYPE_SIGNUP(1),
    EMAIL_CODE_TYPE_CHANGE_PASSWORD(2),
    /** A task step whose output renames resources (its resourcesRenameMap). */
    TASK_TYPE_RESOURCES_OBFUSCATION(3)
}
