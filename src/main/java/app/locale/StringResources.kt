package app.locale

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.valretra.sckit.cache.AppCache

/**
 * The UI strings of the chosen language. The stored "language" setting ("en" or "zh") picks the
 * strings at start; switching the language writes the setting and [localeState], whose readers
 * (Compose included) then get the other language.
 */
object StringResources {
    /** The strings in use; a composable reading it recomposes when the language is switched. */
    val localeState: MutableState<LocaleText> = mutableStateOf(
        if (currentLanguageCode() == "zh") LocaleStrings.CHINESE else LocaleStrings.ENGLISH
    )

    @JvmStatic
    fun current(): LocaleText = localeState.value

    /** The stored language code, "en" when none is stored. */
    @JvmStatic
    fun currentLanguageCode(): String = AppCache.instance.language.ifEmpty { "en" }

    /** Suffix of the "acceptedLicense-" flag: the licence is accepted once per language. */
    @JvmStatic
    fun licenseKeySuffix(): String = currentLanguageCode()
}
