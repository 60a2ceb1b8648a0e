/*
 * Zero-argument callback that, when invoked, calls ʾ() on the u2c6_2 instance passed to its
 * constructor.
 */
package cn.valretra.sckit.dialog

import cn.valretra.sckit.dialog.kit.u2c6_2

import kotlin.jvm.internal.Lambda

internal class DismissDialogAction(
    private val dialogState: u2c6_2
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() {
        dialogState.ʾ()
    }
}
