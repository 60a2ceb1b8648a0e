/*
 * Another no-argument function object; every invocation simply returns true.
 */
package cn.valretra.sckit.view

object PointerMoveFilterAlwaysTrueSecond : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
