/*
 * Adapts onFileIconClick to a no-argument function that runs it and returns u1427_2.ʾ in place of
 * whatever onFileIconClick returns.
 */
package cn.valretra.af.view

import kotlin.jvm.internal.Lambda
import kotlin.u1427_2


class FileIconClickLambda(private val onFileIconClick: Function0<Any?>) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        invoke_2()
        return u1427_2.ʾ
    }

    fun invoke_2() {
        onFileIconClick.invoke()
    }
}
