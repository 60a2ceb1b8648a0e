/*
 * Callables that the class name list screen hands to its search field, lazy lists and dialogs. All
 * searches share one job and one mutex kept in a companion. Adding a name sets the loading flag,
 * and both dialog actions dismiss the dialog and press back, one after clearing that flag and one
 * after saving.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.lazy.LazyListScope
import app.loading.DialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Clears the results and searches class names for the keyword in the background
internal class SearchClassnameAction(val activity: ClassnameListActivity) : (String) -> Unit {
    override fun invoke(keyword: String) {
        // Cancel only requests a stop, so the new job waits on the mutex until the old one leaves
        // it, and its clear never lands in the middle of an older search.
        searchJob?.cancel()
        // The search runs on the Default dispatcher, off the main thread, one at a time.
        searchJob = CoroutineScope(Dispatchers.Default).launch {
            searchLock.withLock {
                activity.searchResults.clear()
                // An empty keyword stops after the clear and leaves no results.
                if (keyword.isNotEmpty()) {
                    activity.searchClassnames(keyword)
                }
            }
        }
    }

    private companion object {
        /**
         * These live in the companion, so a fresh action object per call still cancels and locks
         * against earlier searches.
         */
        var searchJob: Job? = null
        val searchLock = Mutex()
    }
}

internal class SearchResultListContent(val activity: ClassnameListActivity) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The keys are the positions themselves, so an item's key changes whenever entries are
        // inserted above it.
        scope.items(activity.searchResults.size, key = { index -> index }) { index ->
            SearchedClassnameItemContent(activity)(index)
        }
    }
}

internal class ClassnameListItems(val activity: ClassnameListActivity) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(activity.classnameList.size, key = { index -> index }) { index ->
            ClassnameListContent(activity)(index)
        }
    }
}

// Inserts the new class name at the top of the list
internal class AddClassnameAction(val activity: ClassnameListActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        // Inserting at index 0 moves every existing name down one position, and its index key with
        // it.
        activity.classnameList.add(0, value)
        activity.setLoading(true)
    }
}

internal class DiscardAndFinishAction(val activity: ClassnameListActivity) : (DialogState) -> Unit {
    override fun invoke(state: DialogState) {
        activity.setLoading(false)
        state.dismiss()
        activity.onBackPressedDispatcher.onBackPressed()
    }
}

internal class SaveAndFinishAction(val activity: ClassnameListActivity) : (DialogState) -> Unit {
    override fun invoke(state: DialogState) {
        // The names are saved before the dialog closes and the screen goes back.
        ClassnameListActivity.saveClassnames(activity)
        state.dismiss()
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
