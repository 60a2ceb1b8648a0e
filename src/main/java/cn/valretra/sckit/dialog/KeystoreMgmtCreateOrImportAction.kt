/*
 * Parameterless action that calls u2be_2.ʿ with the value from ʽˉ(), the CreateOrImportDialog
 * lambda instance, u2cb_2.ˉ and fixed flags, then returns kotlin.u1427_2.ʾ.
 */
package cn.valretra.sckit.dialog

internal object KeystoreMgmtCreateOrImportAction : Function0<Any?> {
    override fun invoke(): Any? {
        invoke_2()
        return kotlin.u1427_2.ʾ
    }

    fun invoke_2() {
        u2be_2.ʿ(
            u2bcu1d62.u2c8_2.ʿ().ʽˉ(),
            false,
            `KeystoreMgmtDialogKt$CreateOrImportDialog$1`.INSTANCE,
            true,
            false,
            u2cb_2.ˉ,
            38
        )
    }
}
