package cn.valretra.sckit.view

import cn.valretra.sckit.event.SuccessListener
import cn.valretra.sckit.cache.UserCache
import state.UserStateHolder

class UserBeanUpdater : SuccessListener {
    override fun onSuccess() {
        // Requires a current user once success is reported. A null userBean throws
        // NullPointerException here.
        val bean = UserCache.instance.userBean!!
        UserStateHolder.user.value = bean
    }


}
