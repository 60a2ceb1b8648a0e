/*
 * Remembers where the user last picked a file by storing the picked file's directory path in
 * AppCache under the key LastSelectApkDir.
 */
package cn.valretra.sckit.activity

import cn.valretra.sckit.view.fileSelector.FilePickedListener
import cn.valretra.sckit.cache.AppCache
import util.FilePathUtils
import java.io.File

class FileSelectSaveCallback : FilePickedListener {
    override fun onFilePicked(it: File) {
        AppCache.instance.put("LastSelectApkDir", FilePathUtils.toDirectoryPath(it))
    }
}
