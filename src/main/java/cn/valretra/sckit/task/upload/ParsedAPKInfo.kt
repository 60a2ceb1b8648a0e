/*
 * Parsed metadata of an APK for an upload task, including its source MD5, base64 icon and ABI
 * list.
 */
package cn.valretra.sckit.task.upload

import com.alibaba.fastjson.JSONArray

data class ParsedAPKInfo(
    val taskKey: String,
    val label: String,
    val pkgName: String,
    val versionName: String,
    val versionCode: Long,
    val taskType: Int,
    val unabridgedUpload: Boolean,
    val srcMD5: String,
    /** base64 编码的 icon 数据 */
    val iconBase64: String,
    val abis: JSONArray,
)
