/*
 * Picks which full-area screen to show for a page's load state and draws the shared placeholder
 * screens for loading, failed, empty and not-logged-in cases. StateView reads the current
 * ViewState from a caller-owned MutableState and either runs the caller's content or one of the
 * placeholders. The placeholders share one layout: a Box filling its parent, with a Column pinned
 * to its center. The caller's action callback is passed down to the retry link, and nothing here
 * writes the state back, so the caller must update it from inside that callback.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.StringResources
import theme.AppColors

/**
 * Placeholder for a loaded-but-empty result; with a null action it shows only the image and
 * message, with no refresh link.
 */
@Composable
fun EmptyView(action: (() -> Unit)? = null) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box's TopStart alignment is overridden here, so the Column sits in the center; each
        // child then centers itself, because the Column's own horizontal alignment is Start.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painterResource("icon/ic_empty.png"),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(100.dp, 100.dp)
            )
            // The 0.6 alpha dims the message relative to whatever content color is in effect, so
            // it follows the surrounding theme instead of using a fixed color.
            Text(
                StringResources.current().noRelevantContent(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                color = LocalContentColor.current.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
            // The refresh link is built only for a non-null action, so the empty screen can be
            // shown without any way to reload.
            action?.let {
                Text(
                    StringResources.current().clickToRefresh(),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp)
                        .clickable { action.invoke() },
                    color = AppColors.primary,
                    fontSize = 12.sp
                )
            }
        }
    }

}

/**
 * Error placeholder; unlike EmptyView the action is required, so the refresh link is always
 * present.
 */
@Composable
fun ErrorView(action: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painterResource("icon/ic_404.png"),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(100.dp, 100.dp)
            )
            Text(
                StringResources.current().networkFailed(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                color = LocalContentColor.current.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
            Text(
                StringResources.current().clickToRefresh(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp)
                    .clickable {
                        // Runs the caller's retry; the view stays in the failed state until the
                        // caller changes the state it was given.
                        action.invoke()
                    },
                color = AppColors.primary,
                fontSize = 12.sp
            )
        }
    }

}

/**
 * Loading placeholder with no input, so the user cannot trigger anything while it shows.
 */
@Composable
fun LoadingView() {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.CenterHorizontally),
                color = AppColors.primary,
                strokeWidth = 2.dp
            )
            // The 10 dp spacer plus the text's 16 dp padding give 26 dp between the spinner and
            // the label.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                StringResources.current().loading(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                color = LocalContentColor.current.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
        }
    }

}

/**
 * Login prompt with no image; unlike the others it is not reached from StateView and must be
 * placed by the caller.
 */
@Composable
fun NotLoginView(action: () -> Unit) {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                StringResources.current().loginToContinue(), modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                color = LocalContentColor.current.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
            Text(
                StringResources.current().clickToLogin(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp)
                    .clickable { action.invoke() },
                color = AppColors.primary,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Shows [normalContent], a loading indicator or an error/empty placeholder depending on [state].
 */
@Composable
fun StateView(
    modifier: Modifier = Modifier,
    state: MutableState<ViewState>,
    action: () -> Unit,
    normalContent: @Composable BoxScope.() -> Unit,
) {

    // The caller's modifier sizes this Box, and each placeholder fills it, so placeholders cover
    // exactly the area given to StateView.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Reading state.value during composition subscribes this function, so assigning a new
        // ViewState recomposes it and swaps the shown branch.
        when (state.value) {
            ViewState.Normal -> {
                // Passing this Box's scope lets the content use BoxScope modifiers such as align
                // against the StateView area.
                normalContent(this)
            }

            ViewState.Loading -> {
                LoadingView()
            }

            ViewState.Failed -> {
                ErrorView(action)
            }

            ViewState.Empty -> {
                // The same action serves as the refresh callback for both the failed and the empty
                // screens.
                EmptyView(action)
            }

            else -> {
                // Any other ViewState value falls back to the normal content rather than a
                // placeholder.
                normalContent(this)
            }
        }

    }
}
