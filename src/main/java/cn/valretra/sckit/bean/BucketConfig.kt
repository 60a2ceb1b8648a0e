/*
 * Mutable holder for a bucket's id, type, name, token and link prefix.
 */
package cn.valretra.sckit.bean

class BucketConfig {
    var bucketId = 0
    var bucketType: Short = 0
    var bucketName = ""
    var token = ""
    var linkPrefix = ""
}
