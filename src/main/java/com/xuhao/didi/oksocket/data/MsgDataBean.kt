/*
 * Frames a caller-supplied string as a socket message with a 4-byte big-endian length prefix,
 * adding no uid or platform fields.
 */
package com.xuhao.didi.oksocket.data

import com.xuhao.didi.core.iocore.interfaces.ISendable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

class MsgDataBean(content: String) : ISendable {
    private var content:String = ""

    init {
        this.content = content
    }

    override fun parse(): ByteArray {
        // The body uses the platform default charset, so the prefixed length depends on that
        // encoding.
        val body = content.toByteArray(Charset.defaultCharset())
        // Frame: 4-byte big-endian length followed by the body
        val allocate = ByteBuffer.allocate(4 + body.size)
        allocate.order(ByteOrder.BIG_ENDIAN)
        allocate.putInt(body.size)
        allocate.put(body)
        return allocate.array()
    }
}
