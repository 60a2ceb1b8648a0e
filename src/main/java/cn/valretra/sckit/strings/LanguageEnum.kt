/*
 * Languages the app offers, each pairing a language code with its display label.
 */
package cn.valretra.sckit.strings

enum class LanguageEnum(
    val languageCode: String,
    val label: String
) {
    Zh(label = "简体中文", languageCode = "zh"),
    En(label = "English", languageCode = "en");

    companion object
}
