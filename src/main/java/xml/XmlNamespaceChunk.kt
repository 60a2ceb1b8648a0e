package xml

import cn.valretra.axml.AxmlParser

/** A namespace start or end chunk. */
class XmlNamespaceChunk(parser: AxmlParser) : XmlChunk(parser)
