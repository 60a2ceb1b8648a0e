/*
 * Holds Compose state for one item: load and check flags, two optional ColorFilters and two
 * optional Bitmaps. thumbnail is a plain property backed by thumbnail0, so assigning it writes
 * snapshot state and recomposes its readers like the other fields here.
 */
package cn.valretra.sckit.view.fileSelector

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ColorFilter

class FileSelectorState {

    val loaded = mutableStateOf<Boolean>(false)
    val title = mutableStateOf<ColorFilter?>(null)
    var thumbnail: Bitmap?
        get() = thumbnail0.value
        set(value) {
            thumbnail0.value = value
        }
    val thumbnail0 = mutableStateOf<Bitmap?>(null)
    val checked = mutableStateOf<Boolean>(false)
    val error = mutableStateOf<ColorFilter?>(null)
    val preview = mutableStateOf<Bitmap?>(null)
}
