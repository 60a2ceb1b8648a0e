package xml

import cn.valretra.axml.AxmlParser

/** A character data chunk. */
class XmlTypedValueChunk(parser: AxmlParser) : XmlChunk(parser)
