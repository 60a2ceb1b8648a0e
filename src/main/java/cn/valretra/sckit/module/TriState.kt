/*
 * A three-valued selection state that adds Indeterminate to Selected and Unselected.
 */
package cn.valretra.sckit.module

enum class TriState {
    Unselected, Selected, Indeterminate
}
