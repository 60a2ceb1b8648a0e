/*
 * Renders one search result by index, passing its string to the item view and its tap to
 * ClassnameListAction2 with type 1.
 */
package cn.valretra.sckit.activity

import androidx.compose.runtime.Composable

class SearchedClassnameItemContent(private val activity: ClassnameListActivity){
    @Composable
    operator fun invoke(index: Int) {
        val token = activity.searchResults[index]
        activity.ClassnameItemView(token.string, { ClassnameListAction2(activity, token, index, 1).invoke() })
    }
}
