/*
 * Wraps a tree of nodes in ExpandableClass rows under a root at depth zero. Only the root's first
 * level is shown at construction. Reports the shown rows and the checked file entries.
 */
package cn.valretra.sckit.model.dex

import app.base.core.ui.tree.TreeItem
import app.base.core.ui.tree.TreeNode

class ClassTreeModel(
    node: TreeNode?,
    val expandByDefault: Boolean = false,
    val onOpenClass: (u1d54.u2c9.u2be.u2ca.u2bf) -> Unit = {}
) {
    // The node must not be null. A null node throws here.
    private val root = ExpandableClass(this,null, node!!, 0)

    init {
        root.syncChildren()
    }

    fun getAllExpandables() : List<ExpandableClass>{
        return root.getVisibleDescendants()
    }

    fun getVisibleNodes() : List<TreeNode>{
        val visibleNodes = mutableListOf<TreeNode>()
        getVisibleClasses().forEach {
            visibleNodes.add(it.node)
        }
        return visibleNodes
    }

    fun getVisibleClasses() : List<ExpandableClass>{
        // Walks the full tree, expanded or not, in depth-first order, and keeps only the checked
        // file entries.
        return root.getAllDescendants().filter { it.checkedState.value && it.getTreeItem() is TreeItem.File }
    }
}
