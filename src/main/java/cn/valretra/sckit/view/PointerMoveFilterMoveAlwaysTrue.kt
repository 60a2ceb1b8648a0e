/*
 * Offset-taking predicate object that disregards its argument and always answers true.
 */
package cn.valretra.sckit.view

import androidx.compose.ui.geometry.Offset

object PointerMoveFilterMoveAlwaysTrue : (Offset) -> Boolean {
    override fun invoke(offset: Offset): Boolean {
        return true
    }
}
