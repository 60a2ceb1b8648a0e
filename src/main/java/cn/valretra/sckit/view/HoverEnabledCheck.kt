/*
 * Zero-argument Boolean function object whose every invocation returns true, regardless of state.
 */
package cn.valretra.sckit.view

object HoverEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
