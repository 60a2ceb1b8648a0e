package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.valretra.sckit.bean.UserBean
import cn.valretra.sckit.cache.UserCache

/** The login state the screens draw: set from UserCache at start, by login and by logout. */
object UserStateHolder {
    val isLoggedIn: MutableState<Boolean> = mutableStateOf(UserCache.instance.isLogined)
    val user: MutableState<UserBean?> = mutableStateOf(if (UserCache.instance.isLogined) UserCache.instance.userBean else null)
}
