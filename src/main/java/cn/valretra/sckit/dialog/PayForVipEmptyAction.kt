package cn.valretra.sckit.dialog

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback with an empty body, so invoking it has no effect.
 */
internal object PayForVipEmptyAction : Lambda(0), u2beu1d4e.u2be_2 {
    override fun invoke() {
    }
}
