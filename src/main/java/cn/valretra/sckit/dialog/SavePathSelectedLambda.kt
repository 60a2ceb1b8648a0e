package cn.valretra.sckit.dialog

import androidx.compose.runtime.u2bbu2cf_2

import java.io.File

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

internal class SavePathSelectedLambda(private val savingPath: ObjectRef<u2bbu2cf_2>) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(file: Any?): Any? {
        invoke(file as File)
        return kotlin.u1427_2.ʾ
    }

    fun invoke(file: File) {
        // Writes the absolute path into the state that savingPath shares with
        // SelectKeystorePathAction.
        savingPath.element.setValue(file.absolutePath)
    }
}
