/*
 * Stateless function object that takes no arguments and returns true on every call.
 */
package cn.valretra.sckit.view

object HoverAlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
