package xml

import cn.valretra.axml.AxmlParser

/** The parser reads element end chunks into this one; "name" holds the element name. */
class XmlCdataChunk(parser: AxmlParser) : XmlChunk(parser)
