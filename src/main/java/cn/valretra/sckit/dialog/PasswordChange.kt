/*
 * A one-argument callback that stores each received string in the password state held by a shared
 * Ref.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class PasswordChange(private val password: Ref.ObjectRef<MutableState<String>>) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        // The Ref's element is read on every call, so the state it currently points to receives
        // the write.
        this.password.element.value = it
    }
}
