/*
 * Shows a modal dialog built on a DialogState for the current activity: a dimmed full-size
 * backdrop, a centered card holding an optional title, a close button and the caller's content.
 * The close button, and backdrop taps when canCancelable is set, go to onCloseRequest, so the
 * caller decides how to close. The back key instead calls dismiss directly, through a listener
 * added to BackPressedDetector and removed when the composition is disposed. Once the state is
 * built, it is enqueued on its activity and only then made visible.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.activity.CommonUtils
import app.loading.DialogState
import cn.valretra.sckit.isWideScreen
import cn.valretra.sckit.platform.BackPressedDetector
import cn.valretra.sckit.view.clickableCard
import cn.valretra.sckit.view.noRippleClickable
import cn.valretra.sckit.view.painterResource

/**
 * 弹窗
 * @param title 顶部标题
 * @param closeable 启用关闭按钮
 * @param onCloseRequest 关闭请求回调（关闭按钮或背景点击）
 * @param canCancelable 启用背景点击和返回键关闭
 * @param fullScreen 启用全屏模式
 * @param content 弹窗内容
 */
@ExperimentalComposeUiApi
fun ValretraDialog(
    title: String? = null,
    alignment: Alignment = Alignment.Center,
    closeable: Boolean = true,
    onCloseRequest: (DialogState) -> Unit,
    canCancelable: Boolean = true,
    fullScreen: Boolean = false,
    content: @Composable BoxScope.(DialogState) -> Unit,
) {
    DialogState(CommonUtils.getCurrentActivity()) {
        // Inside the DialogState lambda, this is the DialogState itself. It is captured as dialog
        // so that nested lambdas can hand the same instance to onCloseRequest and content.
        val dialog = this
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x80000000))
                .padding(horizontal = if (fullScreen) 0.dp else 10.dp)
                .composed {
                    // Calling clickable inside composed gives remember a composition to live in.
                    // The interaction source then survives recompositions, and indication = null
                    // draws nothing on tap.
                    clickable(
                        // 禁用波纹扩散
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                    ) {
                        // With canCancelable false, backdrop taps still hit this clickable but
                        // trigger nothing.
                        if (canCancelable) {
                            onCloseRequest(dialog)
                        }
                    }
                },
        ) {
            Card(
                modifier = Modifier
                    .align(Alignment.Center)
                    .focusable(true)
                    .noRippleClickable(),
                shape = if (fullScreen) RectangleShape else RoundedCornerShape(5.dp),
                elevation = 10.dp,
            ) {
                // Only a wide screen in full-screen mode fills the whole area. In every other
                // case, including full screen on a narrow screen, the column is sized with
                // IntrinsicSize.Min. A narrow full-screen dialog therefore differs from a normal
                // one only by zero side padding, square corners and the status-bar spacer.
                Column(
                    // 大屏且全屏模式时撑满
                    modifier = if (isWideScreen() && fullScreen) Modifier
                            .background(Color.White)
                            .fillMaxSize() else Modifier
                            .background(Color.White)
                            .width(IntrinsicSize.Min),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // 全屏模式下顶部留出间距
                    if (fullScreen) {
                        // As high as the status bar.
                        Spacer(
                            modifier = Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                        )
                    }

                    // 标题栏
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // 顶部标题
                        if (!title.isNullOrEmpty()) {
                            // A null or empty title renders nothing here. The close button below
                            // still stays pinned to the top end of the row.
                            Text(
                                text = title,
                                modifier = Modifier
                                    .align(Alignment.TopStart)
                                    .padding(start = 10.dp, end = 0.dp, top = 10.dp, bottom = 10.dp),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                        // 关闭按钮
                        clickableCard(
                            modifier = Modifier.align(Alignment.TopEnd),
                            onClick = { onCloseRequest(dialog) },
                            enabled = closeable
                        ) {
                            // When closeable is false, the button is still drawn but at 0.3 alpha,
                            // and clickableCard receives enabled = false.
                            Image(
                                painter = painterResource("icon/ic_close.png"),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(35.dp, 35.dp)
                                    .padding(5.dp),
                                colorFilter = ColorFilter.tint(Color.Gray),
                                alpha = if (closeable) 1f else 0.3f
                            )

                        }
                    }

                    // The content box has no top padding, so content starts directly under the
                    // title row.
                    Box(
                        modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 0.dp, bottom = 10.dp),
                    ) {
                        // Content receives the same DialogState, so it can close the dialog
                        // itself.
                        content(dialog)
                    }
                }
            }
        }

        // remember makes addListener run once when this enters composition, not on every
        // recomposition. It also keeps the exact lambda reference needed for removal. The lambda
        // reads canCancelable as captured at that first composition, and returns true whether or
        // not it dismissed.
        val listener = remember {
            val listener = {
                if (canCancelable) {
                    dialog.dismiss()
                }
                true
            }
            BackPressedDetector.addListener(listener)
            listener
        }

        // The Unit key means the effect is set up once. Its onDispose removes the same listener
        // instance, so back presses stop reaching this dialog once it leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                BackPressedDetector.removeListener(listener)
            }
        }
    }.let {
        // The state is queued on the activity it was created for, and only then made visible.
        it.activity.enqueue(it)
        it.setVisible(true)
    }
}
