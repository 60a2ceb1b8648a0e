/*
 * Two keystore formats, each carrying a type-name string identical to its constant name.
 */
package cn.valretra.sckit.utils

enum class JKSType(val typeName: String) {
    JKS("JKS"),

    PKCS12("PKCS12")
}
