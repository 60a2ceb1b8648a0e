/*
 * Function object that accepts a pointer Offset, ignores it and always returns true.
 */
package cn.valretra.sckit.view

import androidx.compose.ui.geometry.Offset

object HoverMoveAlwaysTrue : (Offset) -> Boolean {
    override fun invoke(offset: Offset): Boolean {
        return true
    }
}
