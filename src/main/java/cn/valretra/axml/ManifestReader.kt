/*
 * Reads values from an already parsed binary manifest. The constructor locates the manifest,
 * uses-sdk and application start elements by scanning the parser's chunk list, and throws if any
 * of them is absent. getMinSdkVersion then reads a typed attribute from the uses-sdk element.
 */
package cn.valretra.axml

import chunk.StringPoolChunk
import cn.valretra.binary.common.res.ResourceValueType
import xml.XmlStartElement

/**
 * Depends on components having finished parseChunks, since every lookup reads its chunks and
 * string pool.
 */
class ManifestReader(private val components: AxmlParser) {

    private val stringPool: StringPoolChunk

    val usesSdkElement: XmlStartElement
    private val applicationElement: XmlStartElement

    private val componentTags = listOf(
        "application",
        "activity",
        "service",
        "receiver",
        "provider"
    )

    init {
        stringPool = components.stringPoolChunk

        val rootElement = findStartElement("manifest")

        usesSdkElement = findStartElement("uses-sdk")

        applicationElement = findStartElement("application")

        val instElement = components.chunks.firstOrNull {
            it is XmlStartElement && it.getProperty("name")!! ==
                    "instrumentation"
        } as XmlStartElement?

        val componentMap = mutableMapOf<String, XmlStartElement>()

    }

    /**
     * Returns the first start element whose "name" property matches, in document order. The
     * non-null assertion throws if a start element has no name property.
     */
    private fun findStartElement(name: String): XmlStartElement {
        val element = components.chunks.firstOrNull {
            it is XmlStartElement && it.getProperty("name")!! == name
        }

        return if (element is XmlStartElement) {
            element
        } else {
            throw RuntimeException("can not find the $name start element")
        }

    }

    /**
     * Returns 1 when the attribute is absent. If the attribute is present but not a decimal
     * integer, require throws IllegalArgumentException.
     */
    fun getMinSdkVersion(): Int {
        val minSdkVersion = usesSdkElement
            .attributes
            .firstOrNull { it.attributeName() == "minSdkVersion" } ?: return 1

        val typedValue = minSdkVersion.typedValue
        require(
            ResourceValueType.fromCode(typedValue.dataType) == ResourceValueType.INT_DEC
        )

        return typedValue.data
    }
}
