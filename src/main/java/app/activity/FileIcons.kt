package app.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.compat.CompatHelper
import cn.valretra.sckit.android.R

/**
 * 文件图标管理类
 */

object FileIcons {
    lateinit var folderIconBitmap: Bitmap
    lateinit var fileIconBitmap: Bitmap
    val folderIconImageBitmap: ImageBitmap
    val fileIconImageBitmap: ImageBitmap

    /**
     * Runs once, on first access to FileIcons, so CompatHelper must already return the app context
     * by then; an exception here makes every later access fail too.
     */
    init {
        val context = CompatHelper.getAppContext()

        // 加载图标并缓存
        folderIconBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_folder)

        fileIconBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_file_unknown)

        // 缓存为ImageBitmap
        folderIconImageBitmap = folderIconBitmap.asImageBitmap()
        fileIconImageBitmap = fileIconBitmap.asImageBitmap()
    }
}
