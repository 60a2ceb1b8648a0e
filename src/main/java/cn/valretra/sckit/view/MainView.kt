/*
 * Builds the main window layout and the navigation drawer that slides over it. mainLayout shows a
 * 40 dp dark sidebar with a menu button, then a task list and a task detail pane that share one
 * remembered TaskDetailModel. drawerContent shows the cached user, VIP, keystore, about, logout
 * and settings entries, and switches several of them on AccountUserVM.isLogin(). Both functions
 * take the same coroutineScope and drawerState from the caller, because DrawerState.open and close
 * are suspending calls that must be launched in a scope.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.Button
import androidx.compose.material.DrawerState
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import app.client.common.AccountUserVM
import app.client.common.api.UserInfoRequest
import app.client.common.model.TaskDetailModel
import app.locale.StringResources
import app.client.common.util.ANDROID_STATUS_BAR_HEIGHT

import cn.valretra.sckit.bean.isVip
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.dialog.showAboutDialog
import cn.valretra.sckit.dialog.showLoginDialog
import cn.valretra.sckit.dialog.showPayForVipDialog
import cn.valretra.sckit.dialog.showSettingsDialog
import cn.valretra.sckit.logout
import cn.valretra.sckit.scene.TaskListView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import u1d54.u2bf.u2be.u2c8.u2c8

/**
 * Fills the whole drawer area with a transparent row so that a click anywhere outside the 260 dp
 * white panel closes the drawer, while the panel itself absorbs clicks. The user shown comes from
 * UserCache and is refreshed only on demand, and login-dependent items are recomputed from
 * AccountUserVM.isLogin() on each recomposition.
 */
@ExperimentalComposeUiApi
@Composable
fun drawerContent(coroutineScope: CoroutineScope, drawerState: DrawerState) {

    val density = LocalDensity.current

    // Seeded from UserCache once and kept by remember, so later cache changes appear only after
    // the refresh callback below assigns it again. It stays null when no user is cached, which
    // drives the email and VIP label fallbacks.
    var userInfo by remember { mutableStateOf(UserCache.instance.userBean) }

    // 填充剩余高度
    Row(
        modifier = Modifier.fillMaxSize()
            .background(Color.Transparent)
            // 点击抽屉外的区域关闭抽屉
            .composed {
                // Null indication with its own interaction source means no ripple is drawn; each
                // click launches drawerState.close() because close is a suspending call.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    coroutineScope.launch {
                        drawerState.close()
                    }
                }
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {

        Box(
            modifier = Modifier.width(Dp(260f))
                .fillMaxHeight()
                .background(Color.White)
                .composed {
                    // This empty handler consumes clicks inside the panel so they never reach the
                    // outer row's close handler; removing it would close the drawer on any tap in
                    // the panel.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // 点击空白处不折叠
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // 背景
                Column(
                    modifier = Modifier.fillMaxWidth()
                        // 设置背景: 使用 不规则 颜色渐变
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF093F45),
                                    Color(0xFF1C8C98),
                                    Color(0xFF30C5CB),
                                )
                            )
                        )
                        // 统计状态栏高度
                        .padding(top = density.run {
                            // The status bar height is converted to Dp through the current
                            // density, so the gradient header extends under the status bar while
                            // its content starts below it.
                            ANDROID_STATUS_BAR_HEIGHT.toDp()
                        })
                ) {

                    // 用户信息
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {

                        Image(
                            painterResource("ic_launcher.png"),
                            contentDescription = StringResources.current().appName(),
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(Dp(10f))
                        )

                    }

                    // Shows the cached user's email, or the app name when userInfo is null (logged
                    // out or nothing cached).
                    Text(
                        text = userInfo?.email ?: StringResources.current().appName(),
                        modifier = Modifier
                            .padding(Dp(10f), Dp(0f), Dp(0f), Dp(0f)),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    // The VIP row force-unwraps userInfo, so this branch relies on the cache
                    // holding a user whenever isLogin() is true.
                    if (AccountUserVM.isLogin().value) {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                        ) {

                            // The label reads "None" when u2c8.ˈ returns true for the vip value,
                            // and otherwise prints the vip value itself.
                            Text(
                                text = "VIP：${if (u2c8.ˈ(userInfo!!.vip)) "None" else userInfo!!.vip}",
                                modifier = Modifier
                                    .padding(Dp(10f))
                                    .align(Alignment.CenterVertically),
                                color = Color.White,
                                fontSize = 12.sp,
                            )

                            // 刷新用户信息
                            ClickableBox(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                shape = CircleShape,
                                onClick = {
                                    UserInfoRequest().get(object : UserInfoRequest.Callback {
                                        override fun onSuccess() {
                                            // Re-reads the cache after the request succeeds and
                                            // writes it into the remembered state, which
                                            // recomposes the email and VIP texts; only success is
                                            // handled, so a failed request leaves the old values
                                            // shown.
                                            userInfo = UserCache.instance.userBean!!
                                        }
                                    })
                                },
                            ) {
                                Icon(Icons.Default.Refresh, contentDescription = null, tint = Color.White)
                            }

                        }
                    } else {
                        // Keeps a 10 dp gap under the header when logged out, in place of the VIP
                        // row.
                        Spacer(modifier = Modifier.height(Dp(10f)))
                    }
                }

                if (AccountUserVM.isLogin().value) {
                    // The label is chosen from isVip(): renew for a VIP, open otherwise; a null
                    // userInfo falls back to false, so it reads "open".
                    RippleMenu(
                        Modifier.fillMaxWidth().focusable(true),
                        if (userInfo?.isVip() ?: false) StringResources.current().renewVip() else StringResources.current().openVip(),
                        painterResource("icon/ic_v.png"),
                    ) {
                        showPayForVipDialog()
                    }
                }

                RippleMenu(
                    Modifier.fillMaxWidth().focusable(true),
                    StringResources.current().keystoreManagement(),
                    painterResource("icon/ic_keystore.png"),
                ) {
                    // Only sets the shared keystore flag to true; the drawer is not closed here.
                    AccountUserVM.showKeystore().value = true
                }

                RippleMenu(
                    Modifier.fillMaxWidth().focusable(true),
                    StringResources.current().aboutSoftware(),
                    painterResource("icon/ic_about.png"),
                ) {
                    showAboutDialog()
                }

                if (AccountUserVM.isLogin().value) {
                    RippleMenu(
                        Modifier.fillMaxWidth().focusable(true),
                        StringResources.current().logout(),
                        painterResource("icon/ic_logout.png"),
                    ) {
                        // After logout the isLogin()-guarded items and the login button below swap
                        // on the next recomposition.
                        logout()
                    }
                }
            }

            // Placed after the column inside the same Box, so the login button is drawn centered
            // on top of the menu when logged out.
            if (!AccountUserVM.isLogin().value) {
                Button(
                    onClick = { showLoginDialog() },
                    modifier = Modifier.align(Alignment.Center),
                ) {
                    Text("Login")
                }
            }

            // 设置
            ClickableBox(
                modifier = Modifier.align(Alignment.BottomEnd).focusable(true),
                shape = CircleShape,
                onClick = { showSettingsDialog() },
            ) {
                // Settings stays in the panel's bottom-end corner in both login states.
                Icon(Icons.Default.Settings, contentDescription = null)
            }

        }

    }
}

/**
 * Lays out the app window: a dark menu strip, a 1 dp divider, the task list, another divider and
 * the task detail view, all in one row on a white background; the drawer is opened from the
 * strip's button through the caller's scope.
 */
@Composable
fun mainLayout(coroutineScope: CoroutineScope, drawerState: DrawerState) {
    // 默认应用窗口布局
    Surface(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // 布局
        Box(
            modifier = Modifier.fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {

            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {

                // A fixed 40 dp strip at full height that only holds the drawer button.
                Row(
                    modifier = Modifier
                        .width(Dp(40f))
                        .fillMaxHeight()
                        .background(Color(0xFF293A4C)),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {

                    // 打开抽屉
                    ClickableBox(onClick = {
                        coroutineScope.launch {
                            // Launched because open() suspends until the drawer animation
                            // finishes.
                            drawerState.open()
                        }
                    }) {
                        Icon(Icons.Default.Menu, contentDescription = null, tint = Color.White)
                    }

                }

                // Created once per composition and remembered, so the list and the detail view
                // keep talking to the same model across recompositions; without remember each
                // recomposition would hand them a fresh, empty model.
                val taskDetailModel = remember {
                    TaskDetailModel()
                }

                // 分隔线
                Spacer(
                    modifier = Modifier.width(Dp(1f)).fillMaxHeight().background(Color(0x80808080)),
                )

                // TaskListView and TaskDetailView receive the same model, which is how a task
                // chosen in the list can reach the detail pane.
                TaskListView(taskDetailModel)

                // 分隔线
                Spacer(
                    modifier = Modifier.width(Dp(1f)).fillMaxHeight().background(Color(0x80808080)),
                )

                // The trailing lambda passed to the detail view is empty, so whatever the view
                // reports through it is ignored here.
                TaskDetailView(taskDetailModel) {

                }
            }

        }

    }
}
