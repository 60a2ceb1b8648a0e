package app.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import cn.valretra.sckit.MyApp

/**
 * 文件图标管理类
 */

object FileIcons {
    lateinit var folderIconBitmap: Bitmap
    lateinit var fileIconBitmap: Bitmap
    val folderIconImageBitmap: ImageBitmap
    val fileIconImageBitmap: ImageBitmap

    /**
     * Runs once, on first access to FileIcons, so MyApp must already be created by then; an
     * exception here makes every later access fail too.
     */
    init {
        val context = MyApp.instance

        // 加载图标并缓存
        folderIconBitmap = context.assets.open("icon/ic_folder.png").use { BitmapFactory.decodeStream(it) }

        fileIconBitmap = context.assets.open("icon/ic_file_unknown.png").use { BitmapFactory.decodeStream(it) }

        // 缓存为ImageBitmap
        folderIconImageBitmap = folderIconBitmap.asImageBitmap()
        fileIconImageBitmap = fileIconBitmap.asImageBitmap()
    }
}
