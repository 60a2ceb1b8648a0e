/*
 * Returns !it.ˉ as a Comparable, so a true ˉ gives the lower key, false.
 */
package cn.valretra.sckit.model.tree


internal object TreeNodeAddChild1 : Function1<u2c8_2, Comparable<*>> {
    override fun invoke(it: u2c8_2): Comparable<*> {
        return !it.ˉ
    }
}
