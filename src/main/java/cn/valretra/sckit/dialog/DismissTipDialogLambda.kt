/*
 * Calls ʾ() on the dialog it is given, then ʾ() on the dialog captured at construction, always in
 * that order.
 */
package cn.valretra.sckit.dialog

import kotlin.jvm.internal.Lambda

internal class DismissTipDialogLambda(private val dialog: cn.valretra.sckit.dialog.kit.u2c6_2) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(tipDialog: Any?): Any? {
        invoke(tipDialog as cn.valretra.sckit.dialog.kit.u2c6_2)
        return kotlin.u1427_2.ʾ
    }

    fun invoke(tipDialog: cn.valretra.sckit.dialog.kit.u2c6_2) {
        tipDialog.ʾ()
        dialog.ʾ()
    }
}
