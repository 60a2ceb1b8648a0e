package xml

import cn.valretra.axml.AxmlParser

/** A character data chunk; "text" holds its text, "string" its typed value when that is a string. */
class XmlTypedValueChunk(parser: AxmlParser) : XmlChunk(parser)
