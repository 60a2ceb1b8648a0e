package cn.valretra.apkforge.output

import cn.valretra.sckit.activity.ClassSelectorActivity
import cn.valretra.sckit.activity.EmptyMarkerB

/**
 * Posted by the class selector when it opens the saved lists for picking; the chosen list is
 * marked in target's tree.
 */
class ActivityCallback(@JvmField val target: ClassSelectorActivity, @JvmField val index: Int) : EmptyMarkerB
