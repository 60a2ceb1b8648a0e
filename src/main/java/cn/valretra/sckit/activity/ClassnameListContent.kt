/*
 * Renders the class name at a given index of the activity's list as an item whose tap runs
 * ClassnameListAction2 with that name, index and type 0.
 */
package cn.valretra.sckit.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString

class ClassnameListContent(private val activity: ClassnameListActivity){
    @Composable
    operator fun invoke(index: Int) {
        val token = activity.classnameList[index]
        val annotatedKeyword = buildAnnotatedString { append(token) }
        activity.ClassnameItemView( annotatedKeyword, { ClassnameListAction2(activity, token, index, 0).invoke() })
    }
}
