/*
 * Maps attribute names to their allowed formats and converts a format name into an AttrFormat
 * constant.
 */
package cn.valretra.apk.xml

import org.dom4j.Element

class ManifestAttr {
    val formats: MutableMap<String, Array<AttrFormat>> = mutableMapOf()
    fun parseAttr(m: Element) {}
    /**
     * Only the first character is uppercased, so "color" becomes Color, and an unknown name makes
     * valueOf throw IllegalArgumentException.
     */
    fun findFormat(format: String) = AttrFormat.valueOf(format.replaceFirstChar { it.uppercase() })

    enum class AttrFormat {
        Boolean, Color, Reference, Float, Dimension, String, Integer, Fraction, Enum, Flag
    }

}
