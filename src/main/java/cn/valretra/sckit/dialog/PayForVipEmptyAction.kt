/*
 * Shared zero-argument callback whose invoke does nothing and returns Unit.
 */
package cn.valretra.sckit.dialog

import kotlin.jvm.internal.Lambda

internal object PayForVipEmptyAction : Lambda(0), Function0<Any?> {
    override fun invoke() {
    }
}
