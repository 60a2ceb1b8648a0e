/*
 * An Exception subclass whose only content is the message passed in.
 */
package cn.valretra.apk.parser

class AdaptiveIconParserException(msg: String): Exception(msg)
