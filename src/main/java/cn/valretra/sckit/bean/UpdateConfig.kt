/*
 * Mutable holder of update details: text to show, download URL, version and the flags controlling
 * prompting.
 */
package cn.valretra.sckit.bean

import java.io.File

class UpdateConfig {
    var title: String? = null
    var content: String? = null
    var downloadUrl: String? = null
    var versionCode: Int = 0
    var versionName: String? = null
    var isTip: Boolean = false
    var isForceUpdate: Boolean = false
    var saveFilePath: File? = null
}
