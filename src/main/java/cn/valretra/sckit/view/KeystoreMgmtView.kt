/*
 * Builds the keystore management screen in Compose: a full-size box that lists the keystores held
 * by the KeystoreManager instance in a lazy column, or shows an empty view when there are none.
 * Each listed keystore becomes a card whose content is handed to KeystoreItem together with a
 * remembered expanded flag. Small helpers render menu icons inside tooltips and a rounded outlined
 * label that names a keystore's type.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.bean.DefaultKeystore
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.manager.KeystoreManager
import cn.valretra.sckit.module.KeystoreParser

@Composable
fun keystoreItem(item: KeystoreBean) {
    val alias = item.alias
    val password = item.password
    val aliasPassword = item.aliasPassword
    // Remembered per item so the expanded state survives recomposition; every card starts
    // collapsed.
    val isExpanded = remember { mutableStateOf(false) }
    // True only when the runtime type is DefaultKeystore or a subtype, which lets the card content
    // treat the default keystore differently.
    val isDefault = item is DefaultKeystore

    Card(
        modifier = Modifier.fillMaxWidth().padding(start = 6.dp, top = 6.dp, end = 6.dp),
        shape = RoundedCornerShape(6.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        KeystoreItem(
            isExpanded,
            password,
            aliasPassword,
            isDefault,
            item,
            alias
        ).run { Content() }
    }
}


@Composable
fun keystoreMenuItem(
    tooltip: String,
    painter: Painter,
    isEnabled: Boolean = true,
    onClick: (() -> Unit)?
) {
    Tooltip(tipText = tooltip) {
        // The content object is built from the click handler, enabled flag and painter, and
        // invoked directly with the current composer instead of through ordinary composable call
        // syntax.
        KeystoreMenuItemContent(onClick, isEnabled, painter).invoke(currentComposer, 0)
    }
}

@Composable
fun keystoreMgmtView() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        val currentKeystore = KeystoreManager.Companion
        val keystoreItems = KeystoreManager.instance.keystores

        // With no keystores the lazy list is never created and EmptyView fills the box instead.
        if (keystoreItems.isNotEmpty()) {
            val listState = rememberLazyListState()
            // The content lambda is remembered with keystoreItems as its key, so it is rebuilt
            // only when that list reference changes; LazyColumnContent receives the list and 0 and
            // runs against the LazyListScope receiver.
            LazyColumn(
                state = listState,
                content = remember<LazyListScope.() -> Unit>(keystoreItems) {
                    { LazyColumnContent(
                        keystoreItems,
                        0
                    ).invoke(this) }
                }
            )
        } else {
            EmptyView()
        }
    }
}

@Composable
fun keystoreTypeView(item: KeystoreBean) {
    // Takes the first enum entry whose value equals the item's storeType, or null when none match;
    // a storeType matching no entry therefore shows Unknown's typeName.
    val type = KeystoreParser.KeystoreType.entries.find { item.storeType == it.value }
    roundedBorderText(
        text = (type ?: KeystoreParser.KeystoreType.Unknown).typeName,
    )
}

@Composable
fun roundedBorderText(
    text: String,
    modifier: Modifier = Modifier,
    borderColor: Color = MaterialTheme.colorScheme.primary,
    borderWidth: Dp = 1.dp,
    cornerRadius: Dp = 5.dp,
    textColor: Color = MaterialTheme.colorScheme.primary
) {
    // The padding comes after the border, so the 5 dp horizontal and 1 dp vertical gaps sit inside
    // the outline, between it and the text.
    Box(
        modifier = modifier
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(cornerRadius)
            )
            .padding(
                horizontal = 5.dp,
                vertical = 1.dp // 增加垂直方向的内边距
            )
    ) {
        // Line height equals the 8 sp font size, which keeps the label no taller than the glyphs
        // plus the 1 dp vertical padding.
        Text(
            text = text,
            modifier = Modifier
                .padding(0.dp),
            color = textColor,
            fontSize = 8.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 8.sp,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
