/*
 * Plain mutable holder pairing an id and uid with a numeric status.
 */
package cn.valretra.sckit.bean

class TaskStatusEntity {
    var id: Int = 0
    var uid: Int = 0
    var status: Int = 0
}
