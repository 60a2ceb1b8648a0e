package xml

import cn.valretra.axml.AxmlParser

/** The resource map: the resource id of each attribute name, by string pool index. */
class ResourceMapChunk(parser: AxmlParser) : XmlChunk(parser) {
    val resourceIds = mutableListOf<Int>()
}
