/*
 * Posts the key "QQGroupUrl" with u2bbu640_2(0) through יי. The Telegram action does the same with
 * 1.
 */
package cn.valretra.sckit.dialog

import androidx.compose.animation.core.u2bbu640_2

import kotlin.jvm.internal.Lambda

internal object QqGroupUrlAction : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        cn.valretra.sckit.event.u2bf_2.יי(
            "QQGroupUrl", u2bbu640_2(0)
        )
        return kotlin.u1427_2.ʾ
    }
}
