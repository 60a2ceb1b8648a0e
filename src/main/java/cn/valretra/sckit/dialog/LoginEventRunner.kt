/*
 * Wraps a zero-argument login callback so that each invoke runs it once.
 */
package cn.valretra.sckit.dialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LoginEventRunner(private val loginEvent: Function0<Unit>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.loginEvent.invoke()
    }
}
