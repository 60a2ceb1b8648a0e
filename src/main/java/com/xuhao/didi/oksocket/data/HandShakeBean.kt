/*
 * Handshake message that presets command 20001 and the uid in the inherited content, which the
 * parent's parse then re-stamps and frames.
 */
package com.xuhao.didi.oksocket.data

import cn.valretra.sckit.cache.UserCache
import com.alibaba.fastjson.JSONException

class HandShakeBean : DefaultSendBean() {

    init {
        try {
            content.put("cmd", 20001)
            content.put("uid", UserCache.instance.uid)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
