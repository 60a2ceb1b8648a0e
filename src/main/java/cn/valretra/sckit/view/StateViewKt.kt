/*
 * Draws full-size placeholder screens for the loading, empty, failed and not-logged-in states, and
 * lets StateView pick between them and the caller's own content. The caller holds a
 * MutableState<ViewState>, usually from rememberViewState, and writes to its value. StateView
 * reads that value during composition and redraws when it changes. The empty, error and not-login
 * screens share one layout: a Box that fills its space, a centred Column, a muted message, and a
 * tappable action label that calls the optional refresh callback. LoadingView offers no action,
 * and StateView never selects NotLoginView, so callers place that one themselves.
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.ui.res.strings.AppResources
import common.ui.res.theme.AppColors

/**
 * The default for onRefreshEvent is a no-op lambda. A caller may instead pass null, which leaves
 * the action label clickable but makes a tap do nothing.
 */
@Composable
fun EmptyView(
    onRefreshEvent: (() -> Unit)? = {},
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Column's own align(Center) overrides the Box's TopStart default. Because
        // horizontalAlignment is Start, each child sets CenterHorizontally on itself.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = painterResource("icon/ic_empty.png"),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .size(100.dp, 100.dp)
            )
            // The colour comes from the surrounding LocalContentColor at 60% alpha, so the message
            // follows the theme. For example, black content becomes 60% black.
            Text(
                text = AppResources.strings.emptyMessage,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                color = LocalContentColor.current.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
            // clickable comes after padding in the chain, so only the text's inner bounds react to
            // taps, not the 16dp margin around it.
            Text(
                text = AppResources.strings.actionLabel,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(16.dp)
                    .clickable {
                        // The safe call is what allows a null callback to be passed without a
                        // crash.
                        onRefreshEvent?.invoke()
                    },
                color = AppColors.primary(),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * ErrorView has the same layout as EmptyView and differs only in its image and message string.
 */
@Composable
fun ErrorView(
    onRefreshEvent: (() -> Unit)? = {},
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = painterResource("icon/ic_404.png"),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .size(100.dp, 100.dp)
            )
            Text(
                text = AppResources.strings.errorMessage,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                color = LocalContentColor.current.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
            Text(
                text = AppResources.strings.actionLabel,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(16.dp)
                    .clickable {
                        onRefreshEvent?.invoke()
                    },
                color = AppColors.primary(),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * LoadingView has no callback because it offers no action the user can take.
 */
@Composable
fun LoadingView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(50.dp)
                    .align(Alignment.CenterHorizontally),
                color = AppColors.primary(),
                strokeWidth = 2.dp
            )
            // The text adds its own 16dp padding on top of this spacer, so the visible gap below
            // the indicator is 10 + 16 = 26dp.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = AppResources.strings.loadingMessage,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                color = LocalContentColor.current.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * NotLoginView has no image, unlike the empty and error screens, and StateView never shows it.
 */
@Composable
fun NotLoginView(
    onRefreshEvent: (() -> Unit)? = {},
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = AppResources.strings.notLoginMessage,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                color = LocalContentColor.current.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
            Text(
                text = AppResources.strings.actionLabel,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(16.dp)
                    .clickable {
                        onRefreshEvent?.invoke()
                    },
                color = AppColors.primary(),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * If viewState is left at its default, the state is created inside StateView and never written to
 * there. StateView then always shows normalContent, so callers must pass their own state to switch
 * screens.
 */
@Composable
fun StateView(
    modifier: Modifier = Modifier,
    viewState: MutableState<ViewState> = rememberViewState(),
    onRefreshEvent: () -> Unit = {},
    normalContent: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Reading viewState.value here subscribes this composition to the state, so assigning a
        // new value to it redraws the Box.
        when (viewState.value) {
            ViewState.Normal -> {
                // normalContent receives this Box's scope, so the caller's content can use align
                // and other BoxScope modifiers.
                normalContent.invoke(this)
            }

            ViewState.Loading -> {
                LoadingView()
            }

            ViewState.Failed -> {
                // The non-null callback passes straight into the nullable parameter, so a tap on
                // the action label always reaches it.
                ErrorView(onRefreshEvent)
            }

            ViewState.Empty -> {
                EmptyView(onRefreshEvent)
            }

            // Any other state falls back to the normal content
            else -> {
                normalContent.invoke(this)
            }
        }
    }
}

@Composable
fun rememberViewState(): MutableState<ViewState> {
    // remember keeps the same MutableState across recompositions. Without it, each recomposition
    // would create a new Normal state and lose any value written earlier.
    return remember { mutableStateOf(ViewState.Normal) }
}
