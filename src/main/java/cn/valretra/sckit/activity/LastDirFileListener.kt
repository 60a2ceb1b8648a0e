/*
 * Combines two roles that share the comparison field. As a FilePickedListener it saves the picked
 * file's directory in AppCache under "LastSelectJksDir", but only while comparison is exactly 1.
 * compareDeep orders two values, nulls and arrays of any element type, storing the first
 * difference in comparison and recursing into object arrays. Because compareDeep does nothing once
 * comparison is nonzero, a caller that reuses an instance has to set comparison back to 0 first.
 */
package cn.valretra.sckit.activity

import util.FilePathUtils
import cn.valretra.sckit.view.fileSelector.FilePickedListener
import java.io.File
import cn.valretra.sckit.cache.AppCache

class LastDirFileListener : FilePickedListener {
    /**
     * Zero means no difference has been found yet. A negative or positive value means the first
     * argument ranks lower or higher. The same field also gates onFilePicked.
     */
    var comparison = 0

    constructor()

    /**
     * The Int argument is not used; both constructors leave comparison at 0.
     */
    constructor(ignored: Int)

    // Remembers the directory of the picked keystore file
    override fun onFilePicked(file: File) {
        // With the default of 0, or any result other than 1, the pick is not saved.
        if (comparison == 1) {
            AppCache.instance.put("LastSelectJksDir", FilePathUtils.toDirectoryPath(file))
        }
    }

    // Accumulates a deep comparison of two values into comparison, stopping at the first difference
    fun compareDeep(o: Any?, o1: Any?) {
        // A difference that is already recorded is kept, and the same reference, including two
        // nulls, counts as equal.
        if (comparison != 0 || o === o1) {
            return
        }
        // Null ranks first: (null, x) gives -1 and (x, null) gives 1.
        if (o == null) {
            comparison = -1
        } else if (o1 == null) {
            comparison = 1
        } else if (!o.javaClass.isArray) {
            // Non-array values must be Comparable with o1, or the cast throws. The raw compareTo
            // result is stored, so "a" against "c" leaves -2, not -1.
            this.comparison = (o as Comparable<Any>).compareTo(o1)
        } else if (o is LongArray) {
            val ls = o
            val ls1 = o1 as LongArray
            if (comparison == 0 && ls != ls1) {
                // Length decides before content: [9] against [1, 2] gives -1 because the first
                // array is shorter.
                if (ls.size != ls1.size) {
                    comparison = if (ls.size >= ls1.size) 1 else -1
                    return
                }
                // With equal lengths, the first unequal index decides: [1, 5, 3] against [1, 7, 0]
                // stops at index 1 with a negative result.
                for (index in ls.indices) {
                    if (comparison != 0) break
                    val l1 = ls[index]
                    val l2 = ls1[index]
                    if (comparison == 0) comparison = l1.compareTo(l2)
                }
            }
        } else if (o is IntArray) {
            val ints = o
            val ints1 = o1 as IntArray
            if (comparison == 0 && ints != ints1) {
                if (ints.size != ints1.size) {
                    comparison = if (ints.size >= ints1.size) 1 else -1
                    return
                }
                for (index in ints.indices) {
                    if (comparison != 0) break
                    val i2 = ints[index]
                    val i3 = ints1[index]
                    if (comparison == 0) comparison = i2.compareTo(i3)
                }
            }
        } else if (o is ShortArray) {
            val ss = o
            val ss1 = o1 as ShortArray
            if (comparison == 0 && ss != ss1) {
                if (ss.size != ss1.size) {
                    comparison = if (ss.size >= ss1.size) 1 else -1
                    return
                }
                for (index in ss.indices) {
                    if (comparison != 0) break
                    val s = ss[index]
                    val s1 = ss1[index]
                    // Short.compare returns the difference of the two values, so 5 against 2
                    // leaves 3 in comparison.
                    if (comparison == 0) comparison = java.lang.Short.compare(s, s1)
                }
            }
        } else if (o is CharArray) {
            val cs = o
            val cs1 = o1 as CharArray
            if (comparison == 0 && cs != cs1) {
                if (cs.size != cs1.size) {
                    comparison = if (cs.size >= cs1.size) 1 else -1
                    return
                }
                for (index in cs.indices) {
                    if (comparison != 0) break
                    val c = cs[index]
                    val c2 = cs1[index]
                    // Character.compare likewise returns the difference of the two char codes.
                    if (comparison == 0) comparison = Character.compare(c, c2)
                }
            }
        } else if (o is ByteArray) {
            val bs = o
            val bs1 = o1 as ByteArray
            if (comparison == 0 && bs != bs1) {
                if (bs.size != bs1.size) {
                    comparison = if (bs.size >= bs1.size) 1 else -1
                    return
                }
                for (index in bs.indices) {
                    if (comparison != 0) break
                    val b = bs[index]
                    val b1 = bs1[index]
                    // Byte.compare also returns the difference, so the result can be larger than 1
                    // in size.
                    if (comparison == 0) comparison = java.lang.Byte.compare(b, b1)
                }
            }
        } else if (o is DoubleArray) {
            val ds = o
            val ds1 = o1 as DoubleArray
            if (comparison == 0 && ds != ds1) {
                if (ds.size != ds1.size) {
                    comparison = if (ds.size >= ds1.size) 1 else -1
                    return
                }
                for (index in ds.indices) {
                    if (comparison != 0) break
                    val d = ds[index]
                    val d1 = ds1[index]
                    if (comparison == 0) comparison = d.compareTo(d1)
                }
            }
        } else if (o is FloatArray) {
            val fs = o
            val fs1 = o1 as FloatArray
            if (comparison == 0 && fs != fs1) {
                if (fs.size != fs1.size) {
                    comparison = if (fs.size >= fs1.size) 1 else -1
                    return
                }
                for (index in fs.indices) {
                    if (comparison != 0) break
                    val f = fs[index]
                    val f1 = fs1[index]
                    if (comparison == 0) comparison = f.compareTo(f1)
                }
            }
        } else if (o is BooleanArray) {
            val zs = o
            val zs1 = o1 as BooleanArray
            if (comparison == 0 && zs != zs1) {
                if (zs.size != zs1.size) {
                    comparison = if (zs.size >= zs1.size) 1 else -1
                    return
                }
                for (index in zs.indices) {
                    if (comparison != 0) break
                    val z1 = zs[index]
                    val z2 = zs1[index]
                    // true ranks above false, so [true] against [false] gives 1.
                    if (comparison == 0 && z1 != z2) {
                        if (z1) {
                            comparison = 1
                        } else {
                            comparison = -1
                        }
                    }
                }
            }
        } else {
            // Primitive arrays are handled above, and any other array is treated as an object
            // array.
            val os = o as Array<Any>
            val os1 = o1 as Array<Any>
            if (this.comparison == 0 && os != os1) {
                if (os.size != os1.size) {
                    this.comparison = if (os.size >= os1.size) 1 else -1
                    return
                }
                for (index in os.indices) {
                    if (comparison != 0) break
                    // Each element goes through compareDeep again, so nested arrays and null
                    // elements follow the same rules. The shared field ends the loop at the first
                    // difference.
                    compareDeep(os[index], os1[index])
                }
            }
        }
    }
}
