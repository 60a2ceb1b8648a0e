/*
 * Works like QqGroupUrlAction but posts the key "TelegramGroupUrl" with u2bbu640_2(1). The about
 * dialog's second button uses it.
 */
package cn.valretra.sckit.dialog

import androidx.compose.animation.core.u2bbu640_2

import kotlin.jvm.internal.Lambda

internal object TelegramGroupUrlAction : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        cn.valretra.sckit.event.u2bf_2.יי(
            "TelegramGroupUrl", u2bbu640_2(1)
        )
        return kotlin.u1427_2.ʾ
    }
}
