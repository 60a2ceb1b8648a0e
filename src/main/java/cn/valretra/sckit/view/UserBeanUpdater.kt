package cn.valretra.sckit.view

import cn.valretra.sckit.event.SuccessListener
import settings.SettingsHolder
import state.UserStateHolder

class UserBeanUpdater : SuccessListener {
    override fun onSuccess() {
        // Requires a current user once success is reported. A null currentUser() throws
        // NullPointerException here.
        val bean = SettingsHolder.instance().currentUser()!!
        UserStateHolder.user.value = bean
    }


}
