/*
 * Mutable pair of a code and its record, both initially null.
 */
package cn.valretra.sckit.entity

class ActivationHistoryInfo {
    var code: ActivationCode? = null
    var record: ActivateRecord? = null
}
