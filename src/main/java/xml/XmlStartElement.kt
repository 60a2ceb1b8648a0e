package xml

import cn.valretra.axml.AxmlParser

/** An element start chunk; "name" holds the element name. */
class XmlStartElement(parser: AxmlParser) : XmlChunk(parser) {
    var startTagName = 0
    /** Offset of the attributes from the attribute extension. */
    var flags = 0
    /** Size of one attribute. */
    var attrLength = 0
    val attributes = mutableListOf<XmlAttribute>()
}
