package cn.valretra.sckit.activity

import androidx.compose.ui.text.AnnotatedString

/**
 * One search hit: the name with the keyword highlighted, and its index in classnameList.
 */
class SearchedString(@JvmField val string: AnnotatedString, @JvmField val index: Int)
