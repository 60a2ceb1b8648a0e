package cn.valretra.sckit.activity

import android.content.res.Resources

object AppStorage {
    /** The status bar's height in pixels, from the system dimension; 0 where there is none. */
    @JvmStatic
    fun statusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
