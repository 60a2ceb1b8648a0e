/*
 * Plain data holder for one app version record: version number and name, package link, description
 * text, a force flag, and creation and update times kept both as strings and as longs.
 */
package cn.valretra.sckit.bean

class AppVersion {
    var id = 0
    var platformType = 0
    var versionCode = 0
    var versionName: String? = null
    var apkUrl: String? = null
    var content: String? = null
    var isForce = false
    var createTime: String? = null
    var createTimeLong: Long = 0
    var updateTime: String? = null
    var updateTimeLong: Long = 0
}
