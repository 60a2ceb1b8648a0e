/*
 * The four display states a view can be in: loading, failed, empty or normal.
 */
package cn.valretra.sckit.view

enum class ViewState {
    Loading, Failed, Empty, Normal
}
