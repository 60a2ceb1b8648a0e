/*
 * Suspends until the held DrawerState finishes closing; it can only be called with a
 * CoroutineScope receiver, as an extension invoke.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

internal class CloseDrawerAction(
    private val drawerState: DrawerState,
) {
    suspend operator fun CoroutineScope.invoke() {
        this@CloseDrawerAction.drawerState.close()
    }
}
