/*
 * A Comparator whose behaviour is picked by mode, with target cast to a different type in each
 * mode. The modes order entry names by their pendingWrites offsets, look values up in a map, call
 * a two-argument callback or a selector, follow XPath document order through a jaxen Navigator,
 * rank tests from MaxHistory, or use a SortComparator. The mode must match target's real type, or
 * the casts throw ClassCastException on the first comparison. Mode 4 calls compare recursively
 * with the same mode.
 */
package cn.valretra.apkforge.output

import cn.valretra.sckit.view.fileSelector.SortComparator
import kotlin.reflect.jvm.internal.impl.types.w_2
import org.dom4j.j_2
import org.jaxen.Navigator
import org.jaxen.UnsupportedAxisException
import org.junit.experimental.max.MaxHistory
import org.junit.runner.Description
import ui.selectiontree.TreeNode
import app.activity.CommonUtils

class CompositeComparator(val target: Any?, val mode: Int) : Comparator<Any?> {

    fun isAttributeOrNamespace(obj: Any?): Boolean {
        val navigator = target as Navigator
        return navigator.isAttribute(obj) || navigator.isNamespace(obj)
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            0 -> {
                // Mode 0 looks up each name's offset in pendingWrites and passes the two offsets
                // to CommonUtils.compareNullable, which also receives null for names missing from
                // the map.
                val order = target as ChunkWriter
                val index1 = order.pendingWrites[o1 as String] as Long?
                val index2 = order.pendingWrites[o2 as String] as Long?
                CommonUtils.compareNullable(index1, index2)
            }

            1 -> {
                val locations = target as Map<*, *>
                val location1 = locations[o1 as j_2]
                val location2 = locations[o2 as j_2]
                // Identical values, including two missing ones, give 0. A missing value sorts
                // after a present one, so lookups (null, 5) give 1. Comparable values use their
                // natural order; equal non-Comparable values give 0 and unequal ones -1.
                when {
                    location1 === location2 -> 0
                    location1 == null -> 1
                    location2 == null -> -1
                    location1 is Comparable<*> -> (location1 as Comparable<Any?>).compareTo(location2)
                    location1 == location2 -> 0
                    else -> -1
                }
            }

            2 -> {
                // The callback must return a Number, which is truncated to Int.
                val callback = target as (Any?, Any?) -> Any?
                (callback.invoke(o1, o2) as Number).toInt()
            }

            3 -> {
                // Both results go through toString, so a null selector result is compared as the
                // text "null".
                val selector = target as (Any?) -> Any?
                CommonUtils.compareNullable(
                    selector.invoke(o1 as w_2).toString(),
                    selector.invoke(o2 as w_2).toString()
                )
            }

            4 -> {
                // XPath Axis 比较器：按逻辑文档顺序（先序遍历）排列
                val n1 = o1 as? Any
                val n2 = o2 as? Any
                if (n1 === n2 || target == null) {
                    0
                } else {
                    val navigator = target as Navigator

                    try {
                        // 规则 1：如果我们要比较的是 属性 vs 属性（或命名空间）
                        if (isAttributeOrNamespace(n1) && isAttributeOrNamespace(n2)) {
                            // Two attributes or namespaces of one element are ordered namespaces
                            // first, then by prefix or qualified name. If they belong to different
                            // elements, the result is the order of those elements, found by the
                            // recursive compare below.
                            val p1 = navigator.getParentNode(n1)
                            val p2 = navigator.getParentNode(n2)
                            if (p1 === p2) {
                                // 父节点相同，同属同一个元素下面的属性

                                // XPath 规刻：如果有命名空间，命名空间通常排在属性前面
                                if (navigator.isNamespace(n1) && navigator.isAttribute(n2)) return -1
                                if (navigator.isNamespace(n2) && navigator.isAttribute(n1)) return 1

                                // 同类型，按名称或字典序进行稳定比较
                                if (navigator.isNamespace(n1)) {
                                    return navigator.getNamespacePrefix(n1).compareTo(navigator.getNamespacePrefix(n2))
                                }
                                if (navigator.isAttribute(n1)) {
                                    return navigator.getAttributeQName(n1).compareTo(navigator.getAttributeQName(n2))
                                }
                            }
                            // 如果父节点不同，按父节点的顺序进行比较
                            return compare(p1, p2)
                        }

                        // 规则 2：如果比较的是 普通节点 vs 属性（节点与属性通常按文档树位置比较）
                        // 我们通过求到根节点的深度，将其拉平到相同深度后再比较
                        var depth1 = 0
                        var tempParent = n1
                        // This counts ancestors up to the root, so a child of the root node has
                        // depth 1 and its child has depth 2.
                        while (navigator.getParentNode(tempParent).also { tempParent = it } != null) depth1++

                        var depth2 = 0
                        tempParent = n2
                        while (navigator.getParentNode(tempParent).also { tempParent = it } != null) depth2++

                        // 将更深的节点向上拉平到与较浅节点同样的深度
                        var d1 = n1
                        var currentDepth1 = depth1
                        // Lifts n1 to n2's depth. If it lands on n2, n1 lies inside n2 and n2
                        // comes first. Then n2 is lifted the same way, with the mirror check.
                        while (currentDepth1 > depth2) {
                            d1 = navigator.getParentNode(d1)
                            currentDepth1--
                        }
                        if (d1 === n2) return 1 // n1 是 n2 的子孙, n2 在前

                        var d2 = n2
                        var currentDepth2 = depth2
                        while (currentDepth2 > currentDepth1) {
                            d2 = navigator.getParentNode(d2)
                            currentDepth2--
                        }
                        if (d2 === n1) return -1 // n2 是 n1 的子孙, n1 在前

                        // 现在 d1 和 d2 处于同一层深，向上寻找最近公共父节点
                        var parent1 = navigator.getParentNode(d1)
                        var parent2 = navigator.getParentNode(d2)
                        // Both nodes climb in step until they share a parent, which leaves d1 and
                        // d2 as the two children of the nearest common ancestor.
                        while (parent1 !== parent2) {
                            d1 = parent1
                            d2 = parent2
                            parent1 = navigator.getParentNode(d1)
                            parent2 = navigator.getParentNode(d2)
                        }
                        // 在同一个父节点下找到了 d1 和 d2
                        if (isAttributeOrNamespace(d1)) return -1
                        if (isAttributeOrNamespace(d2)) return 1
                        val siblings = navigator.getFollowingSiblingAxisIterator(d1)
                        while (siblings.hasNext()) {
                            if (siblings.next() == d2) return -1
                        }
                        return 1
                    } catch (e: UnsupportedAxisException) {
                        // A Navigator without the sibling axis makes the nodes compare equal.
                        0
                    }
                }
            }

            5 -> {
                var result = 0
                val description1 = o1 as Description
                val description2 = o2 as Description
                val history = target as MaxHistory
                // New tests sort first. Then a later failure timestamp sorts first, with a missing
                // timestamp counted as 0: timestamps 200 and 100 give 100.compareTo(200) = -1.
                // Equal timestamps fall back to the shorter duration first.
                if (history.isNewTest(description1)) {
                    result = -1
                } else if (history.isNewTest(description2)) {
                    result = 1
                } else {
                    result = (history.getFailureTimestamp(description2)?.toLong() ?: 0L).compareTo(
                        history.getFailureTimestamp(description1)?.toLong() ?: 0L
                    )
                    if (result == 0) {
                        result = history.getTestDuration(description1).compareTo(history.getTestDuration(description2))
                    }
                }
                result
            }

            6 -> {
                // Ties from the SortComparator are broken by TreeNode name, which needs both
                // objects to be TreeNodes. Every mode other than 0 to 5 behaves the same way.
                val result = (target as SortComparator).compare(o1, o2)
                if (result == 0) {
                    CommonUtils.compareNullable((o1 as TreeNode).name, (o2 as TreeNode).name)
                } else {
                    result
                }
            }

            else -> {
                val result = (target as SortComparator).compare(o1, o2)
                if (result == 0) {
                    CommonUtils.compareNullable((o1 as TreeNode).name, (o2 as TreeNode).name)
                } else {
                    result
                }
            }
        }
    }
}
