/*
 * Wraps one tree node as a row of an expandable, checkable tree held in Compose state. Each row
 * builds rows for all of its child nodes when it is constructed. The shown children list stays
 * empty until syncChildren toggles it between that sorted list and empty. Checking a row spreads
 * down the full subtree. The all-checked, any-checked and partial states are read back from that
 * subtree.
 */
package cn.valretra.sckit.model.dex

import androidx.compose.runtime.mutableStateOf
import app.base.core.ui.tree.TreeItem
import app.base.core.ui.tree.TreeNode

class ExpandableClass(
    val classTreeModel: ClassTreeModel,
    val parent: ExpandableClass?,
    val node: TreeNode,
    val depth: Int,
) {
    /**
     * Held in mutable state so that Compose readers recompose when a folder expands or collapses.
     */
    private val childrenState = mutableStateOf<List<ExpandableClass>>(emptyList())
    var children: List<ExpandableClass>
        get() = childrenState.value
        set(value) {
            childrenState.value = value
        }
    val nodeName : String
        get() = node.name()
    val checkedState = mutableStateOf(false)
    val expandedState = mutableStateOf(false)
    // Folders first, each group ordered by name
    private val sortedChildren: List<ExpandableClass> = node.childNodes().map {
        ExpandableClass(classTreeModel, this, it.value, depth + 1)
    }.sortedWith(compareBy({ it.node.isFolder() }, { it.node.name() })).sortedBy { !it.node.isFolder() }

    fun canExpand() : Boolean {
        return node.isFolder() && node.childNodes().isNotEmpty()
    }

    fun getTreeItem() : TreeItem{
        return if (node.isFolder()){
            // Built from whether children are shown right now and from canExpand().
            TreeItem.Folder(children.isNotEmpty(),canExpand())
        }else{
            TreeItem.File(node.data())
        }
    }

    /**
     * With checked true, returns true only if every direct child is checked. With false, returns
     * true if any direct child is checked. For example, children [checked, unchecked] give false
     * for true and true for false. A row with no child nodes always gives false.
     */
    fun resolveCheckedState(checked : Boolean = true) : Boolean{
        if (sortedChildren.isEmpty()) return false
        for (child in sortedChildren){
            when(checked){
                true -> {
                    if (child.checkedState.value) continue else return false
                }
                else -> {
                    if (child.checkedState.value) return true else continue
                }
            }
        }
        return checked
    }

    /**
     * The subtree includes this row itself. Returns true only when it mixes checked and unchecked
     * rows.
     */
    fun isPartiallyChecked() : Boolean{
        val checkedState1 = getAllDescendants().all { it.checkedState.value }
        val checkedState2 = getAllDescendants().all { !it.checkedState.value }

        if(checkedState2) return false
        return !checkedState1
    }

    fun handleClick(){
        when(getTreeItem()){
            is TreeItem.Folder -> syncChildren()
            is TreeItem.File -> {
                // A file node must carry a dex class. A null value throws here.
                classTreeModel.onOpenClass(node.dexClass()!!)
            }
        }
    }

    fun setChecked(checked: Boolean){
        checkedState.value = checked
        // Reaches every row in the full subtree, including collapsed branches.
        getAllDescendants().forEach {
            it.checkedState.value = checked
        }
    }
    /**
     * Walks depth-first over all built children, starting with this row, so collapsed branches are
     * included.
     */
    fun getAllDescendants() : List<ExpandableClass>{
        val descendants = mutableListOf<ExpandableClass>()
        fun collectDescendants(node: ExpandableClass) {
            descendants.add(node)
            node.sortedChildren.forEach { collectDescendants(it) }
        }
        collectDescendants(this)
        return descendants
    }

    /**
     * Does the same walk over shown children only, so a collapsed branch adds just its own row.
     */
    fun getVisibleDescendants() : List<ExpandableClass>{
        val descendants = mutableListOf<ExpandableClass>()
        fun collectDescendants(node: ExpandableClass) {
            descendants.add(node)
            node.children.forEach { collectDescendants(it) }
        }
        collectDescendants(this)
        return descendants
    }

    fun syncChildren(){
        if (getTreeItem() is TreeItem.Folder) {
            // An empty list expands to the sorted children, and a non-empty one collapses. A
            // folder without child nodes stays empty either way. Files are left untouched.
            children = if (children.isEmpty()) {
                sortedChildren
            } else {
                emptyList()
            }
        }
    }
}
