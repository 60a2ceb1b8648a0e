/*
 * Two permission kinds, storage and internet, as plain enum constants.
 */
package cn.valretra.sckit.helper

enum class WindowPermission { STORAGE, INTERNET }
