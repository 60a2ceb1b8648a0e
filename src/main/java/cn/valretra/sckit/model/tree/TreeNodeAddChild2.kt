package cn.valretra.sckit.model.tree

import u2beu1d4e.u5d9

internal object TreeNodeAddChild2 : u5d9<u2c8_2, Comparable<*>> {
    override fun invoke(it: u2c8_2): Comparable<*> {
        // ʿ is returned unchanged, so its own natural ordering decides the comparison.
        return it.ʿ
    }
}
