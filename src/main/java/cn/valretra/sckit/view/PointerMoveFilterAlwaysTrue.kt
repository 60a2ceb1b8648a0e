/*
 * Parameterless predicate object whose invoke unconditionally yields true on each call.
 */
package cn.valretra.sckit.view

object PointerMoveFilterAlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
