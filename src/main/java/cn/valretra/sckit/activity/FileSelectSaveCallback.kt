package cn.valretra.sckit.activity

import cn.valretra.sckit.view.fileSelector.FilePickedListener
import context.AppContext
import util.FilePathUtils
import java.io.File

class FileSelectSaveCallback : FilePickedListener {
    override fun onFilePicked(it: File) {
        AppContext.configStore.putValue("LastSelectApkDir", FilePathUtils.toDirectoryPath(it))
    }
}
