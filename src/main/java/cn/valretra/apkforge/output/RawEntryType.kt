/*
 * Names two kinds of raw entry source: an APK entry or a local file.
 */
package cn.valretra.apkforge.output

enum class `RawEntry$Type` {
    APKEntry,
    LocalFile
}
