/*
 * Returns the argument's ʿ unchanged as a Comparable key.
 */
package cn.valretra.sckit.model.tree


internal object TreeNodeAddChild2 : Function1<u2c8_2, Comparable<*>> {
    override fun invoke(it: u2c8_2): Comparable<*> {
        return it.ʿ
    }
}
