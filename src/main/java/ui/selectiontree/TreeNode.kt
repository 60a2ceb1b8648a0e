/*
 * Holds one node of the selection tree, with Compose state for its check, expansion and leaf
 * counts so views recompose on change. Leaves carry their own checked flag, and folders derive a
 * three-way state from checkedCount against totalCount. toggle changes the checked leaves under a
 * node and passes the resulting delta up through every ancestor's checkedCount, keeping the counts
 * in step without a full recount.
 */
package ui.selectiontree

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.state.ToggleableState
import cn.valretra.sckit.view.ActionWrapper

class TreeNode(val name: String, val parent: TreeNode?, val isFolder: Boolean, val depth: Int) {
    val children = ArrayList<TreeNode>()
    val checked = mutableStateOf(false)
    val expanded = mutableStateOf(false)
    val totalCount = mutableStateOf(0) // 叶子节点总数
    val checkedCount = mutableStateOf(0) // 已选中叶子节点数

    val label by lazy { ActionWrapper({ toggle() }, 0) }

    fun isChecked() = checked.value
    /**
     * A folder with no leaves shows Off.
     */
    fun getToggleState(): ToggleableState = if (!isFolder) if (isChecked()) ToggleableState.On else ToggleableState.Off else {
        val total = totalCount.value
        when {
            total == 0 -> ToggleableState.Off
            getCheckedCount() == 0 -> ToggleableState.Off
            getCheckedCount() == total -> ToggleableState.On
            else -> ToggleableState.Indeterminate
        }
    }
    fun getCheckedCount() = checkedCount.value
    fun toggle() {
        if (isFolder) {
            // An Off or Indeterminate folder becomes fully checked, and only a fully On folder is
            // cleared.
            val newChecked = getToggleState() != ToggleableState.On
            val delta = applyChecked(newChecked)
            if (delta != 0 && parent != null) parent.propagateCount(delta)
        } else {
            val delta = if (isChecked()) -1 else 1
            checked.value = !isChecked()
            parent?.propagateCount(delta)
        }
    }

    private fun propagateCount(delta: Int) {
        if (delta == 0) return
        if (isFolder) checkedCount.value = getCheckedCount() + delta
        parent?.propagateCount(delta)
    }

    /**
     * Returns the change in checked leaves: setting true on a folder with 3 leaves, one already
     * checked, returns 2.
     */
    private fun applyChecked(value: Boolean): Int = if (!isFolder) {
        val current = isChecked()
        if (current != value) checked.value = value
        (if (value) 1 else 0) - (if (current) 1 else 0)
    } else {
        var delta = 0
        for (child in children) {
            delta += child.applyChecked(value)
        }
        if (delta != 0) checkedCount.value = getCheckedCount() + delta
        delta
    }
}
