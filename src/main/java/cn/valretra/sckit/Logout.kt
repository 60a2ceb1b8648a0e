package cn.valretra.sckit

import cn.valretra.sckit.cache.UserCache
import state.UserStateHolder

/**
 * Logs out: clears the login values that LoginCallback stores and the user state the drawer
 * draws. Runs on the logout confirmation and when the server says the login expired (result 110
 * or 111).
 */
fun logout() {
    UserCache.instance.isLogined = false
    UserCache.instance.token = ""
    UserStateHolder.user.value = null
    UserStateHolder.isLoggedIn.value = false
}
