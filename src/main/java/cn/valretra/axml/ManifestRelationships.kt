/*
 * Builds a map from each XML element name to the names of the elements it appears under. The
 * no-argument constructor parses a bundled asset with dom4j and walks it recursively from the
 * root. The other constructor takes an existing map instead of parsing.
 */
package cn.valretra.axml

import assets.AssetFiles
import coil.request.m_2
import org.dom4j.Element
import org.apache.commons.io.IOUtils
import org.dom4j.DocumentHelper
import java.nio.charset.StandardCharsets

class ManifestRelationships {
    private val relationships: LinkedHashMap<String, MutableList<String>>

    /**
     * Depth-first walk: for <manifest><application><activity/></application></manifest>,
     * application maps to [manifest] and activity to [application]. A parent name is added only
     * once per child name.
     */
    fun collectRelationships(parent: Element) {

        val parentNodeName = parent.name

        val elements = parent.elements()
        for (element in elements) {
            val eleName = element.name

            val list = relationships
                .getOrPut(eleName) { arrayListOf() }

            if (!list.contains(parentNodeName)) {
                list.add(parentNodeName)
            }

            collectRelationships(element)
        }
    }

    /**
     * The map must be created before collectRelationships runs, because the walk writes into it.
     */
    constructor() {
        relationships = LinkedHashMap()
        val bytes = AssetFiles.open("manifest_relationship.xml").use { IOUtils.toByteArray(it) }
        val document = DocumentHelper.parseText(String(bytes, StandardCharsets.UTF_8))
        collectRelationships(document.rootElement)
    }

    constructor(m: m_2) {
        relationships = m.a.toMutableMap() as LinkedHashMap<String, MutableList<String>>
    }
}
