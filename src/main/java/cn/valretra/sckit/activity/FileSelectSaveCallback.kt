package cn.valretra.sckit.activity

import cn.valretra.sckit.view.fileSelector.FilePickedListener
import context.AppContext
import fileutils.FilePathUtils
import java.io.File

class FileSelectSaveCallback : FilePickedListener {
    override fun onFilePicked(it: File) {
        AppContext.configStore.putValue("LastSelectApkDir", FilePathUtils.toPath(it))
    }
}
