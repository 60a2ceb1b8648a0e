/*
 * Heartbeat message whose JSON, holding command 20002 and the uid, is serialized once at
 * construction. Each parse therefore frames the same string, even if the cached uid changes later.
 */
package com.xuhao.didi.oksocket.data

import cn.valretra.sckit.cache.UserCache
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

class PulseBean : IPulseSendable {

    private var str: String = ""

    init {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("cmd", 20002)
            jsonObject.put("uid", UserCache.instance.uid)
            str = jsonObject.toString()
        } catch (e: JSONException) {
            // On failure, str keeps its initial value and parse still frames it.
            e.printStackTrace()
        }
    }

    override fun parse(): ByteArray {
        val body = str.toByteArray(Charset.defaultCharset())
        // Frame: 4-byte big-endian length followed by the body
        val allocate = ByteBuffer.allocate(4 + body.size)
        allocate.order(ByteOrder.BIG_ENDIAN)
        allocate.putInt(body.size)
        allocate.put(body)
        return allocate.array()
    }
}
