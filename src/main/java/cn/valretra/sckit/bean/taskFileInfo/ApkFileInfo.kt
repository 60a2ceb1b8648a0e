/*
 * Immutable, Serializable record of an APK's label, package, versions, source MD5 and ABIs.
 */
package cn.valretra.sckit.bean.taskFileInfo

import java.io.Serializable

data class ApkFileInfo(
    val label: String,
    val pkgName: String,
    val versionName: String,
    val versionCode: Long,
    val srcMD5: String,
    val abi: List<String>
) : Serializable
