package cn.valretra.sckit.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.view.keystoreItem

// type 0 shows a saved classes entry of the activity, any other type a keystore entry of the list
class SavedClassesRowContent(val data:Any, val type:Int){
    /**
     * For type 0, data must be a SavedClassesActivity. For any other type it must be a
     * SnapshotStateList of KeystoreBean. A mismatch throws ClassCastException, and index must lie
     * within that list.
     */
    @Composable
    operator fun invoke(index: Int) {
        when (type) {
            0 -> {
                val activity = data as SavedClassesActivity
                activity.SavedClassesInfoItemView(activity.savedClasses[index])
            }
            else -> {
                keystoreItem((data as SnapshotStateList<*>)[index] as KeystoreBean)
            }
        }
    }
}
