package cn.valretra.axml

import android.content.res.Resources

/** Names the framework's attributes by resource id, for files whose attribute names were stripped. */
class ParseState {
    fun resolveName(id: Int): String? {
        if (id ushr 24 != 0x01) return null
        return try {
            Resources.getSystem().getResourceEntryName(id)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
