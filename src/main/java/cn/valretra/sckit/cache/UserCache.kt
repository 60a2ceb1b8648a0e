/*
 * Lazily created singleton over the user cache that holds login state: account, signup seconds,
 * uid, token, a login flag and a login type, each stored through BaseCache under a fixed key. The
 * user object is kept as fastjson text under UserJson.
 */
package cn.valretra.sckit.cache

import app.base.core.cache.BaseCache

import cn.valretra.sckit.bean.UserBean

import com.alibaba.fastjson.JSON

import kotlin.LazyThreadSafetyMode

open class UserCache : BaseCache() {
    companion object {
        val instance: UserCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserCache()
        }
        val version = 1
    }
    public override fun cacheName(): String? {
        return "user"
    }

    /**
     * Some key strings differ in case from the property names (Account, SignupCurrentSeconds);
     * renaming a key stops the code from reading values already stored.
     */
    var account:String
        get()=getString("Account")
        set(value) = put("Account", value)

    var signupCurrentSeconds:Int
        get()=getInt("SignupCurrentSeconds")
        set(value) = put("SignupCurrentSeconds",value)

    var uid:Int
        get()=getInt("uid")
        set(value) = put("uid",value)

    var token:String
        get()=getString("token")
        set(value) =put("token",value)

    var userBean: UserBean?
        get() {
            // Any parse failure is printed and yields null.
            return try {
                JSON.parseObject(getString("UserJson"), UserBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        set(value) {
            // Assigning null is ignored, so it never clears the stored JSON.
            if (value == null) return
            try {
                put("UserJson", JSON.toJSONString(value))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    var isLogined:Boolean
        get() = getBoolean("isLogined")
        set(value) {
            put("isLogined", value)
        }


    fun setLoginType(loginType:Int){
        put("loginType",loginType)
    }
}
