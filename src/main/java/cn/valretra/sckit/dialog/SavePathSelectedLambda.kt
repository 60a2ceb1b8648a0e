/*
 * Writes the chosen file's absolute path into whatever state savingPath.element holds at the time
 * of the call.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState

import java.io.File

import kotlin.jvm.internal.Ref.ObjectRef

internal class SavePathSelectedLambda(private val savingPath: ObjectRef<MutableState<String>>) : (File) -> Unit {
    override fun invoke(file: File) {
        savingPath.element.value = file.absolutePath
    }
}
