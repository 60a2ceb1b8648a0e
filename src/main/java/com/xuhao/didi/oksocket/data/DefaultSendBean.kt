/*
 * Builds a JSON socket message and frames it for sending: parse stamps the current uid and
 * platform code into the shared content object, serializes it, and prefixes a 4-byte big-endian
 * body length.
 */
package com.xuhao.didi.oksocket.data

import cn.valretra.sckit.cache.UserCache
import com.alibaba.fastjson.JSONObject
import com.xuhao.didi.core.iocore.interfaces.ISendable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import u2ce.u2be.u2c9.PlatformType

open class DefaultSendBean : ISendable {

    var content: JSONObject = JSONObject()

    override fun parse(): ByteArray {
        // This runs on every parse, so these keys overwrite any values a subclass stored under the
        // same names.
        content.put("uid", UserCache.instance.uid)
        content.put("platformType", PlatformType.current().code)
        val jsonString = content.toJSONString()
        // The length counts encoded bytes, not characters; for example, a 10-byte body yields a
        // 14-byte array.
        val body = jsonString.toByteArray(Charset.defaultCharset())
        // Frame: 4-byte big-endian length followed by the body
        val allocate = ByteBuffer.allocate(4 + body.size)
        allocate.order(ByteOrder.BIG_ENDIAN)
        allocate.putInt(body.size)
        allocate.put(body)
        return allocate.array()
    }
}
