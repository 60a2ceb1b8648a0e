/*
 * Builds a login screen as a composable: a centred logo, a username and password input, a login
 * button, and two text links for password reset and sign-up. The input reads from and writes to
 * the two MutableState holders passed in, so the caller owns the entered values and sees every
 * edit. Because the button reads the same states, Compose re-evaluates whether it is enabled after
 * each change. Both the button and the input's third callback go to the same onLogin function, and
 * the links call OpenResetPasswordAction and OpenSignupAction when clicked.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.StringResources
import cn.valretra.sckit.view.painterResource

/**
 * Holds no state of its own: the caller supplies both states and the callback, and calling an
 * instance inside a composition draws the screen.
 */
class LoginDialogContent(
    private val usernameState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val onLogin: () -> Unit
) {

    /**
     * Declared as operator invoke so that an instance can be called like a composable function,
     * for example content().
     */
    @Composable
    operator fun invoke() {
        // Provides the white full-size backdrop; the column inside is centred by its own align
        // modifier, not by this box's TopStart alignment.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // size comes before padding, so the 80dp box keeps 10dp on each side and the
                    // logo is drawn in the remaining 60dp square.
                    Image(
                        painter = painterResource("ic_launcher.png"),
                        contentDescription = "ScKit",
                        modifier = Modifier.size(80.dp).align(Alignment.Center).padding(10.dp)
                    )
                }
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This inner box wraps the input so that it can be centred horizontally inside
                    // the full-width outer box.
                    Box(
                        modifier = Modifier.align(Alignment.Center),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // Values go in as plain strings, and edits come back through the last two
                        // lambdas, which write into the caller's states; the third lambda forwards
                        // to onLogin.
                        TodoInput(
                            usernameState.value,
                            passwordState.value,
                            { onLogin() },
                            {usernameState.value = it},
                            {passwordState.value = it}
                        )
                    }
                }
                // The login button below is enabled only when both states are non-empty: username
                // "a" with password "" leaves it disabled, while a single space counts as input.
                Spacer(modifier = Modifier.height(20.dp))

                // 添加登录按钮
                Button(
                    onClick = { onLogin() },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    enabled = usernameState.value.isNotEmpty() && passwordState.value.isNotEmpty()
                ) {
                    Text(
                        fontSize = 15.sp,
                        text = StringResources.current().login()
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // A fixed, centred 300dp strip holds both links; aligning one to TopStart and the
                // other to TopEnd puts them at its opposite ends.
                Box(
                    modifier = Modifier.width(300.dp).align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart
                ) {
                    // padding comes before clickable, so only the text itself responds to taps,
                    // not its 10dp margin.
                    Text(
                        text = StringResources.current().forgetPassword(),
                        color = Color.Blue,
                        fontSize = 12.sp,
                        modifier = Modifier.align(Alignment.TopStart).padding(10.dp).clickable {
                            OpenResetPasswordAction()
                        }
                    )
                    Text(
                        text = StringResources.current().signup(),
                        color = Color.Blue,
                        fontSize = 12.sp,
                        modifier = Modifier.align(Alignment.TopEnd).padding(10.dp).clickable {
                            OpenSignupAction()
                        }
                    )
                }
                // Adds 20dp below the links, and this space is included in the column's height
                // when the column is centred.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
