package cn.valretra.sckit.bean

import java.util.Date

class UserBean {
    // UserBean 数据模型
    var uid: Int = 0
    var email: String? = null
    var vip: String? = null // VIP字符串
    var registerTime: String? = null // 注册时间字符串
    var registerTimeLong: Long = 0 // 注册时间戳
    var registerIP: String? = null
    var vipLong: Long = 0 // VIP到期时间戳(毫秒)
    var lifeTimeVIP: Boolean = false // 是否终身VIP
    var forbidden: Boolean = false // 是否被封禁
}

/**
 * 扩展函数：检查用户是否为有效VIP会员
 * @return Boolean 如果当前时间不大于vipLong返回true，否则返回false
 */
fun UserBean.isVip(): Boolean {
    // Counts as VIP while the expiry timestamp is at or after the current time in milliseconds;
    // lifeTimeVIP and forbidden are not checked here.
    return vipLong >= Date().time
}
