package cn.valretra.sckit.enums

/** Values the server reads from request headers; platformType 1 is the Android app. */
enum class TypeEnum(val code: Int) {
    PLATFORM_TYPE_ANDROID(1)
}
