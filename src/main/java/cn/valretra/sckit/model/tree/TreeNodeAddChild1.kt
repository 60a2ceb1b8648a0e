package cn.valretra.sckit.model.tree

import u2beu1d4e.u5d9

internal object TreeNodeAddChild1 : u5d9<u2c8_2, Comparable<*>> {
    override fun invoke(it: u2c8_2): Comparable<*> {
        // Negated so that nodes with ˉ true compare lower, since false < true.
        return !it.ˉ
    }
}
