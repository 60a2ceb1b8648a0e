/*
 * Builds a tree from dot-separated paths and turns the checked leaves back into path lists.
 * addPaths splits each path on dots, reuses or creates a folder for every segment but the last,
 * appends a leaf, and then recounts the tree with updateCounts. getPaths walks down from the
 * root's children. It either lists every checked leaf or, in wildcard mode, collapses each fully
 * checked folder into one pattern. markSelected only sets leaf check flags and leaves the counts
 * untouched, so updateCounts has to run after it for folder states to match.
 */
package ui.selectiontree

class SelectionTree {
    val root = TreeNode("root", null, true, 0)

    @Suppress("unused")
    fun addPaths(paths: Collection<String>) {
        for (path in paths) {
            val parts = path.split(".")
            var current: TreeNode = root
            // Every segment but the last is a folder, and only an existing folder of that name is
            // reused, not a leaf of the same name.
            for (i in 0 until parts.size - 1) {
                val name = parts[i]
                val exist = current.children.find { it.name == name && it.isFolder }
                current = if (exist == null) {
                    val node = TreeNode(name, current, true, current.depth + 1)
                    current.children.add(node)
                    node
                } else exist
            }
            // The leaf is appended without a duplicate check, so adding "a.B" twice gives folder a
            // two leaves named B.
            val leaf = parts.last()
            val leafNode = TreeNode(leaf, current, false, current.depth + 1)
            current.children.add(leafNode)
        }
        // Counts are recomputed once for the whole tree after all paths are inserted.
        updateCounts(root)
    }

    @Suppress("unused")
    fun getPaths(wildcards: Boolean = true): List<String> {
        // Without wildcards, each checked leaf path is listed in tree order, unsorted, and
        // duplicate leaves give repeated entries.
        if (!wildcards) {
            val result = ArrayList<String>()
            root.children.forEach { child ->
                collectLeafPaths(result, child, "")
            }
            return result
        }

        val paths = ArrayList<String>()
        root.children.forEach { child ->
            collectPaths(paths, child, "")
        }
        return paths.distinct().sorted()
    }

    private fun collectPaths(result: ArrayList<String>, node: TreeNode, prefix: String) {
        val fullPath = if (prefix.isEmpty()) node.name else "$prefix.${node.name}"
        val checkedCount = node.checkedCount.value
        if (!node.isFolder) {
            if (node.isChecked()) result.add(fullPath)
            return
        }
        val totalCount = node.totalCount.value
        // Suppose folder a holds leaf E and folder b, which holds leaves C and D. If all three
        // leaves are checked, a gives "a.**". If E is unchecked, the walk recurses into a and
        // yields "a.b.*".
        if (checkedCount == totalCount && totalCount > 0) {
            val suffix = when {
                node.children.isEmpty() -> ".*"
                node.children.any { it.isFolder } -> ".**"
                else -> ".*"
            }
            result.add("$fullPath$suffix")
            return
        }

        node.children.forEach { child ->
            collectPaths(result, child, fullPath)
        }
    }

    private fun collectLeafPaths(result: ArrayList<String>, node: TreeNode, prefix: String) {
        val fullPath = if (prefix.isEmpty()) node.name else "$prefix.${node.name}"
        if (!node.isFolder && node.isChecked()) {
            result.add(fullPath)
        }
        node.children.forEach { child ->
            collectLeafPaths(result, child, fullPath)
        }
    }

    companion object {
        @JvmStatic
        fun markSelected(
            paths: LinkedHashSet<String>,
            dirPrefixes: ArrayList<String>,
            includePrefixes: ArrayList<String>,
            node: TreeNode,
            prefix: String,
        ) {
            // Leaf a.b.C is checked by the exact path "a.b.C", by dirPrefixes entry "a.b" (direct
            // parent only, so "a" does not match), or by includePrefixes entry "a" or "a.b" (any
            // depth). Flags are only ever set, never cleared.
            val fullPath = if (prefix.isEmpty()) node.name else "$prefix.${node.name}"
            if (!node.isFolder) {
                if (paths.contains(fullPath)) node.checked.value = true
                if (dirPrefixes.any { fullPath.substringBeforeLast(".") == it }) {
                    node.checked.value = true
                }
                if (includePrefixes.any { fullPath.startsWith("$it.") }) {
                    node.checked.value = true
                }
                return
            }
            node.children.forEach { child ->
                markSelected(paths, dirPrefixes, includePrefixes, child, fullPath)
            }
        }

        @JvmStatic
        fun updateCounts(node: TreeNode): Int = if (!node.isFolder) {
            node.totalCount.value = 1
            node.checkedCount.value = if (node.isChecked()) 1 else 0
            1
        } else {
            var total = 0
            var checked = 0
            for (child in node.children) {
                total += updateCounts(child)
                // Reads the child's checked count right after the recursive call has refreshed it.
                checked += child.getCheckedCount()
            }
            node.totalCount.value = total
            node.checkedCount.value = checked
            total
        }
    }
}
