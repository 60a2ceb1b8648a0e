package cn.valretra.sckit.dialog

import cn.valretra.sckit.bean.UserBean
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.event.SuccessListener
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/** Stores the user and VIP expiry of an api/user/info result, then tells the listener. */
class UserInfoStore(private val listener: SuccessListener) : (JSONObject) -> Unit {
    override fun invoke(jsonObject: JSONObject) {
        val data = jsonObject.getJSONObject("data")
        UserCache.instance.userBean = JSON.parseObject(data.getString("userinfo"), UserBean::class.java)
        UserCache.instance.put("vipExpirationTime", data.getString("vipExpirationTime") ?: "")
        listener.onSuccess()
    }
}
