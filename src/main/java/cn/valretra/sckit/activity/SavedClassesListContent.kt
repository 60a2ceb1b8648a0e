/*
 * Builds the saved classes list as one row per saved class, followed by a 10 dp spacer as the
 * final item.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Content of the saved classes list, keyed by the class entry
internal class SavedClassesListContent(
    private val activity: SavedClassesActivity
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each entry is its own key, so a row keeps its state when the list is reordered. For the
        // same reason the entries must be distinct, because keys in a lazy list have to be unique.
        scope.items(activity.savedClasses.size, key = { index -> activity.savedClasses[index] }) { index ->
            activity.SavedClassesInfoItemView(activity.savedClasses[index])
        }
        scope.item {
            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        }
    }
}
