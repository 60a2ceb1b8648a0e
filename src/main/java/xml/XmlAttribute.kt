/*
 * One attribute of a start element, read against that element's string pool.
 */
package xml

import chunk.StringPoolChunk

/** An attribute of [element]. */
class XmlAttribute(val element: XmlStartElement) {
    val stringPool: StringPoolChunk get() = element.stringPool
    var nameIndex = 0
    var rawValueIndex = 0
    val typedValue = TypedValue()
    val properties = LinkedHashMap<String, Any>()
    val values = LinkedHashMap<String, Any>()

    /**
     * A "name" property, when present, overrides the pool string at nameIndex; a non-String value
     * there fails the cast.
     */
    fun attributeName(): String = properties["name"] as String? ?: stringPool.getString(nameIndex)

    class TypedValue {
        var dataType: Byte = 0
        var data = 0
    }
}
