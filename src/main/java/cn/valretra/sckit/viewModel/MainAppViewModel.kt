/*
 * Builds the main screen inside a modal navigation drawer. A top app bar is wired to a
 * DrawerToggleAction, and the body shows the shared TaskListViewModel's task list when the user is
 * logged in, or NotLoginView otherwise. The remembered drawer state and coroutine scope are shared
 * by the drawer content, the app bar action and a back-press listener. That listener is registered
 * on first composition and removed when the composable leaves composition.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import state.UserStateHolder
import cn.valretra.sckit.activity.MainActivity
import cn.valretra.sckit.platform.BackPressedDetector
import cn.valretra.sckit.view.MainTopAppBarView
import cn.valretra.sckit.view.NotLoginView
import cn.valretra.sckit.view.drawerContent

class MainAppViewModel(activity: MainActivity) : ConfigStore(activity) {

    val dialogs = TaskListViewModel(activity)

    @Composable
    fun view() {
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val coroutineScope = rememberCoroutineScope()
        ModalNavigationDrawer(
            drawerContent = { drawerContent(coroutineScope, drawerState) },
            modifier = Modifier.fillMaxSize(),
            drawerState = drawerState,
            gesturesEnabled = true,
        ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Keyed on the scope and drawer state, so the action is rebuilt only when either
                // of them changes.
                val openDrawer = remember(coroutineScope, drawerState) { DrawerToggleAction(coroutineScope, drawerState) }
                MainTopAppBarView { openDrawer() }

                if (UserStateHolder.isLoggedIn.value) {
                    this@MainAppViewModel.dialogs.taskListView()
                } else {
                    // Any StartupAction kind other than 0 opens the login dialog; remember keeps a
                    // single instance across recompositions.
                    NotLoginView(remember { StartupAction(1) })
                }
            }
        }
        }
        // remember with no keys registers the listener once, not on every recomposition, and its
        // result is what ListenerDisposable later removes.
        val callback = remember {
            DrawerToggleAction(drawerState, coroutineScope).let { action ->
                BackPressedDetector.addListener { action() as Boolean }
            }
        }
        // The Unit key runs the effect once, so the listener is removed only when this composable
        // leaves composition.
        DisposableEffect(Unit) { ListenerDisposable(callback) }
    }
}
