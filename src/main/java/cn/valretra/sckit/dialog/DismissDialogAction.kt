package cn.valretra.sckit.dialog

import cn.valretra.sckit.dialog.kit.u2c6_2

import kotlin.jvm.internal.Lambda

internal class DismissDialogAction(
    private val dialogState: u2c6_2
) : Lambda(0), u2beu1d4e.u2be_2 {
    override fun invoke() {
        // Delegates entirely to the dialog state passed in at construction.
        dialogState.ʾ()
    }
}
