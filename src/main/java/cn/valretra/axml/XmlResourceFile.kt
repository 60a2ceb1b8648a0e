/*
 * Holds only a nested Type enum with values Manifest and Other.
 */
package cn.valretra.axml

class XmlResourceFile {

    enum class Type {
        Manifest, Other
    }
}
