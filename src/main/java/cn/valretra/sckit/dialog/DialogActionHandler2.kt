/*
 * Gives many dialog callbacks one function type: each instance fixes a kind at construction, and
 * invoke casts its single argument to the type that kind expects, so a wrong argument type throws
 * ClassCastException instead of being ignored. Kinds 0 and 8 return a label string, and every
 * other kind returns Unit. A kind above 28, or a negative one, falls to the else branch and is
 * handled as an error report.
 */
package cn.valretra.sckit.dialog

import cn.valretra.sckit.cache.AppCache
import app.loading.DialogState
import app.locale.LocaleStrings
import app.locale.StringResources
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.strings.LanguageEnum

/**
 * 按 kind 分派的单参数回调：取显示文本、关闭对话框、配置请求、记录错误或切换语言。
 */
class DialogActionHandler2(
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The suppressions cover the unchecked casts below.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as KeystoreBean).alias
        }

        1 -> {
            // Kinds 1, 2, 4, 6, 7, 10, 11, 13, 14, 15, 16 and 18 all run this same dismiss-only
            // body.
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        2 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        3 -> {
            // Kinds 3, 5, 12, 20, 22, 24 to 28 and the else branch all pass the throwable
            // unchanged to showRequestErrorDialog.
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }

        4 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        5 -> {
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }

        6 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        7 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        8 -> {
            (p1 as LanguageEnum).label
        }

        9 -> {
            val languageEnum = p1 as LanguageEnum
            val code = languageEnum.languageCode
            // The code is stored in the cache first, and the locale below is picked from
            // currentLanguageCode(), which is read afterwards, not from code directly.
            AppCache.instance.language = code
            val current = StringResources.currentLanguageCode()
            // The test reduces to current == "zh": "zh" selects CHINESE, while "en" or any other
            // code, say "ja", selects ENGLISH.
            val newLocale = if (current != "en" && current == "zh") LocaleStrings.CHINESE else LocaleStrings.ENGLISH
            StringResources.localeState.value = newLocale
            Unit
        }

        10 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        11 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        12 -> {
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }

        13 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        14 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        15 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        16 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        17 -> {
            val requestBuilder = p1 as HttpManager.RequestBuilder
            // Turns off encryption on this builder only, and its other fields are left as they
            // were.
            requestBuilder.encrypt = false
            Unit
        }

        18 -> {
            val dialogState = p1 as DialogState
            dialogState.dismiss()
            Unit
        }

        19 -> {
            val requestBuilder = p1 as HttpManager.RequestBuilder
            // Sets the name parameter to a fixed value and changes nothing else on the builder.
            requestBuilder.params.put("name", "TelegramGroupUrl")
            Unit
        }

        20 -> {
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }

        21 -> {
            // Here, and in kind 23, only the cast runs, so the builder passes through unchanged,
            // but an argument that is not a builder still throws.
            p1 as HttpManager.RequestBuilder
            Unit
        }

        22 -> {
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }

        23 -> {
            p1 as HttpManager.RequestBuilder
            Unit
        }

        24 -> {
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }

        25 -> {
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }

        26 -> {
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }

        27 -> {
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }

        28 -> {
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }

        else -> {
            val th = p1 as Throwable
            showRequestErrorDialog(th)
            Unit
        }
    }
}
