/*
 * Picks one of several orderings by kind: file entries by name or by directory flag, plain
 * Comparable values, reflected methods by name, hash or signature, named objects by name, tree
 * nodes by folder flag, and digest algorithms by a fixed rank. Each branch casts both arguments to
 * its expected type, so each instance must only be given values that match its kind.
 */
package cn.valretra.sckit.view.fileSelector

import cn.valretra.apkarchive.sign.DigestAlgorithm
import java.lang.reflect.Method
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.jvm.internal.e0
import mappings.DigestAlgorithmMappings
import tree.TreeNodeAlias
import app.activity.CommonUtils

class SortComparator(private val kind: Int) : Comparator<Any?> {

        override fun compare(p1: Any?, p2: Any?): Int {
            when (this.kind) {
                0 -> {
                    val a2 = p1 as FileEntry
                    val compare = CommonUtils.compareNullable(a2.name, (p2 as FileEntry).name)
                    return compare
                }
                1 -> {
                    val a2 = p1 as FileEntry
                    // Both isDirectory flags are negated before the comparison, so with false
                    // ordered before true a directory sorts ahead of a file.
                    val directory = !((p2 as FileEntry).isDirectory)
                    val compare = CommonUtils.compareNullable(!(a2.isDirectory), directory)
                    return compare
                }
                2 -> {
                    val a2 = p1 as Comparable<Any?>
                    val compare = a2.compareTo(p2 as Comparable<Any?>)
                    return compare
                }
                3 -> {
                    val a2 = p1 as Comparable<Any?>
                    val compare = a2.compareTo(p2 as Comparable<Any?>)
                    return compare
                }
                4 -> {
                    val a2 = p1 as Method
                    val compare = CommonUtils.compareNullable(a2.name, (p2 as Method).name)
                    return compare
                }
                5 -> {
                    val a2 = (p1 as kotlin.reflect.p) as e0
                    val compare = CommonUtils.compareNullable(a2.name, ((p2 as kotlin.reflect.p) as e0).name)
                    return compare
                }
                6 -> {
                    val a2 = p1 as okio.internal.g
                    val compare = CommonUtils.compareNullable(a2.a, (p2 as okio.internal.g).a)
                    return compare
                }
                7 -> {
                    val t1 = p1 as Method
                    val t2 = p2 as Method
                    // Orders by the hash of the name first, which is cheap but not alphabetical.
                    // Equal hashes fall back to the name, and identical names such as overloads
                    // fall back to the full toString signature, so overloads still get a distinct
                    // order.
                    val hash1 = t1.name.hashCode()
                    val hash2 = t2.name.hashCode()
                    val compare = if (hash1 == hash2) {
                        val i = t1.name.compareTo(t2.name)
                        val result = if (i != 0) i else t1.toString().compareTo(t2.toString())
                        result
                    } else {
                        val compare2 = if (hash1 < hash2) -1 else 1
                        compare2
                    }
                    return compare
                }
                8 -> {
                    val m1 = p1 as Method
                    val m2 = p2 as Method
                    // Sorts alphabetically by name; overloads, such as two methods named run, are
                    // separated by their toString signatures.
                    var i = m1.name.compareTo(m2.name)
                    if (i == 0) {
                        i = m1.toString().compareTo(m2.toString())
                    }
                    return i
                }
                9 -> {
                    val a2 = p1 as TreeNodeAlias
                    // The arguments are passed in reverse order, so under a false-before-true
                    // ordering folders come first.
                    val compare = CommonUtils.compareNullable((p2 as TreeNodeAlias).isFolder, a2.isFolder)
                    return compare
                }
                10 -> {
                    val a2 = p1 as TreeNodeAlias
                    val compare = CommonUtils.compareNullable((p2 as TreeNodeAlias).isFolder, a2.isFolder)
                    return compare
                }
                else -> {
                    val algorithm = p1 as DigestAlgorithm
                    val algorithm2 = p2 as DigestAlgorithm
                    // Enum ordinal to branch number lookup for the two supported digest algorithms
                    val my = DigestAlgorithmMappings.`$SwitchMap$cn$valretra$apkarchive$sign$DigestAlgorithm`

                    // The table maps each enum ordinal to a branch number, and branch 1 algorithms
                    // sort before branch 2 algorithms. For example, a first argument in branch 1
                    // and a second in branch 2 returns -1, and equal branches return 0. An
                    // unmapped first argument throws a RuntimeException naming it, and an unmapped
                    // second argument throws NoWhenBranchMatchedException.
                    val switch = my[algorithm.ordinal]
                    when(switch) {
                        1 -> {
                            val my2 = my[algorithm2.ordinal]
                            return when(my2) {
                                1 -> 0
                                2 -> -1
                                else ->throw NoWhenBranchMatchedException()
                            }
                        }
                        2 -> {
                            val my2 = my[algorithm2.ordinal]
                            return when(my2) {
                                1 -> 1
                                2 -> 0
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        else -> {
                            val sb = StringBuilder()
                            sb.append("Unsupported algorithm: ")
                            sb.append(algorithm)
                            val msg = sb.toString()
                            throw RuntimeException(msg)

                        }
                    }
                }
            }
        }
    }
