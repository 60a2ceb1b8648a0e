/*
 * Builds the side drawer as one composable: a full-screen transparent Row whose tap closes the
 * drawer holds a 260dp white panel that absorbs its own taps. The panel stacks a gradient header
 * (logo, user email, VIP expiry with a QQ button, version text), a menu list and a login or logout
 * area, with a settings button pinned to its bottom-right corner. Which parts appear depends on
 * UserStateHolder's isLoggedIn and user values read during composition and on the stored
 * vipExpirationTime string. Menu items and buttons call parameterless on...Click functions; the
 * caller supplies only the scope and drawer state used for closing.
 */
@file:JvmName("DrawerContentKt")

package cn.valretra.sckit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.activity.AppStorage
import cn.valretra.sckit.bean.isVip
import app.locale.StringResources
import cn.valretra.sckit.cache.UserCache
import state.UserStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Composable
fun drawerContent(
    coroutineScope: CoroutineScope,
    drawerState: DrawerState,
) {
    // Captured once here because the header padding needs a Density scope to turn the status bar
    // height into dp; calling toDp on that value means statusBarHeight is treated as pixels.
    val density = LocalDensity.current
    // 使用 Row 布局，保证抽屉和右侧空白区可点击关闭
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent) // 右侧空白区域背景透明
            .noRippleClickable {
                // DrawerState.close is a suspend function, so it cannot be called directly from
                // the click lambda and must run in the caller's scope; the scope and state both
                // come from the caller, so this closes the drawer that owns this content.
                coroutineScope.launch {
                    drawerState.close() // 关闭抽屉
                }
            },
        horizontalArrangement = Arrangement.Start, // 抽屉在左侧
        verticalAlignment = Alignment.Top
    ) {
        // Because the outer Row fills the screen and the panel is only 260dp wide, every tap to
        // the right of the panel reaches the Row and closes the drawer. Without this panel's own
        // empty click handler, a tap on any part of the panel that no child handles would also
        // fall through and close it.
        Box(
            modifier = Modifier
                .width(260.dp) // 宽度可根据需求调整
                .fillMaxHeight()
                .background(Color.White) // 抽屉背景色
                .noRippleClickable {
                    // 这里设置抽屉区域点击不响应关闭（只阻断外层点击事件）
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Children are stacked top to bottom in this order: header, VIP menus (logged in
            // only), the fixed menus, then logout or login.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 头部区域，采用渐变背景
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF093F45),
                                    Color(0xFF1C8C98),
                                    Color(0xFF30C5CB)
                                )
                            )
                        )
                        .padding(top = with(density) { AppStorage.statusBarHeight().toDp() }) // 顶部安全区适配
                ) {
                    // The launcher image sits alone in a full-width box just below the status bar
                    // padding, so the text rows start under it.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource("ic_launcher.png"),
                            contentDescription = "ScKit",
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(10.dp) // 内边距
                        )
                    }
                    // Without a user value the header falls back to the text ScKit, for example
                    // before login or when the login flag is set but no user object is held.
                    val userInfo = UserStateHolder.user.value
                    Text(
                        text = userInfo?.email ?: "ScKit",
                        color = Color.White,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        fontWeight = FontWeight.SemiBold
                    )
                    // The VIP row needs both the flag and a user object; in every other case a
                    // 10dp spacer takes its place, keeping a gap above the version line.
                    if (UserStateHolder.isLoggedIn.value && UserStateHolder.user.value != null) {
                        val userInfo = UserStateHolder.user.value ?: throw RuntimeException("userInfo is null")
                        // A vipExpirationTime value that does not match the yyyy-MM-dd HH:mm:ss
                        // pattern makes LocalDateTime.parse throw a DateTimeParseException while
                        // composing this row.
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // An empty "vipExpirationTime" setting shows "None". Any other value
                            // is read as the server's date and time and shown in that form.
                            Text(
                                text = "VIP：" + if (UserCache.instance.getString("vipExpirationTime").isEmpty()) "None"
                                else DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").let { LocalDateTime.parse(UserCache.instance.getString("vipExpirationTime"), it).format(it) },
                                modifier = Modifier
                                    .padding(start = 10.dp)
                                    .align(Alignment.CenterVertically),
                                color = Color.White,
                                fontSize = 12.sp
                            )
                            // The circular QQ button sits beside the expiry text, centred
                            // vertically with it in the same row.
                            clickableCard(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                shape = CircleShape,
                                onClick = {
                                    onChangeQQGroupClick()
                                },
                            ) {
                                Icon(
                                    painter = painterResource("icon/ic_qq.png"),
                                    contentDescription = null,
                                    tint = Color.White,
                                    modifier = Modifier.padding(10.dp)
                                )
                            }
                        }
                    } else {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    // The 10dp bottom padding here ends the gradient header, because this row is
                    // the header column's last child.
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Text(
                            text = StringResources.current().getVersion() + "：v3.0.6 (202590905)",
                            color = Color.White,
                            fontSize = 12.sp,
                            modifier = Modifier
                                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp).align(Alignment.CenterVertically)
                        )
                    }
                }
                // 菜单项
                if (UserStateHolder.isLoggedIn.value && UserStateHolder.user.value != null) {
                    val userInfo = UserStateHolder.user.value ?: throw RuntimeException("userInfo is null")
                    // Shown only under the same login and user test as the header's VIP row. The
                    // label is chosen by userInfo.isVip(): a VIP user sees the renew text and
                    // anyone else the open text, while the click goes to onVipClick either way.
                    RippleMenu(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusable(enabled = true),
                        label = if (userInfo.isVip()) StringResources.current().renewVip() else StringResources.current().openVip(),
                        iconRes = painterResource("icon/ic_v.png"),
                    ) {
                        onVipClick()
                    }
                    RippleMenu(
                        modifier = Modifier.fillMaxWidth().focusable(enabled = true),
                        label = StringResources.current().vipHistory(),
                        iconRes = painterResource("icon/ic_history.png")
                    ) {
                        onIDSClick()
                    }
                }
                // Keystore, saved classes, signing and about entries are outside any condition, so
                // they appear whether or not a user is logged in.
                RippleMenu(
                    modifier = Modifier.fillMaxWidth().focusable(enabled = true),
                    label = StringResources.current().keystoreManagement(),
                    iconRes = painterResource("icon/ic_keystore.png")
                ) {
                    onKeystoreClick()
                }
                RippleMenu(
                    modifier = Modifier.fillMaxWidth().focusable(enabled = true),
                    label = StringResources.current().savedClasses(),
                    iconRes = painterResource("icon/ic_saved_classes.png")
                ) {
                    onSavedClassClick()
                }

                RippleMenu(
                    modifier = Modifier.fillMaxWidth().focusable(enabled = true),
                    label = StringResources.current().signApk(),
                    iconRes = painterResource("icon/ic_sign_apk.png")
                ) {
                    onSignedApkClick()
                }
                RippleMenu(
                    modifier = Modifier.fillMaxWidth().focusable(enabled = true),
                    label = StringResources.current().aboutSoftware(),
                    iconRes = painterResource("icon/ic_about.png")
                ) {
                    onAboutClick()
                }
                // 登出项
                if (UserStateHolder.isLoggedIn.value) {
                    RippleMenu(
                        modifier = Modifier.fillMaxWidth().focusable(enabled = true),
                        label = StringResources.current().logout(),
                        iconRes = painterResource("icon/ic_logout.png")
                    ) {
                        onLogoutClick()
                    }
                } else {
                    // Logged-out state: a 100dp box centres the Login button in place of the
                    // logout row.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(100.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Button(
                            onClick = {
                                onLoginClick()
                            },
                            modifier = Modifier.align(Alignment.Center),
                        ) {
                            Text("Login")
                        }
                    }
                }

            }
            // Aligned to the bottom end of the 260dp panel Box, not the inner column, so it stays
            // in the panel's lower right corner whatever the menu length. The card's own onClick
            // does nothing; the settings action is attached to the icon inside through safeClick.
            clickableCard(
                modifier = Modifier.align(Alignment.BottomEnd).focusable(enabled = true),
                shape = CircleShape,
                onClick = {},
            ) {
                Icon(
                    painter = painterResource("icon/ic_settings.png"),
                    contentDescription = null,
                    tint = Color(0xFF121212),
                    modifier = Modifier.padding(10.dp)
                        .safeClick { onSettingsClick() }
                )
            }
        }
    }
}
