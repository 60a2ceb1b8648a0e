package cn.valretra.sckit.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cn.valretra.sckit.view.AppBarIcon
import cn.valretra.sckit.view.fileSelector.FileListWidget

// Top app bar actions of ClassSelectorActivity: add and save all
internal fun classSelectorTopBarActions(activity: ClassSelectorActivity): @Composable RowScope.() -> Unit = {
    AppBarIcon("icon/ic_add.png", onClick = { ClassSelectorCallback(activity, 4)() })
    AppBarIcon("icon/ic_save_all.png", onClick = { ClassSelectorCallback(activity, 5)() })
}

// Top app bar actions of ClassnameListActivity; save is dimmed while there is nothing to save
internal fun classnameListTopBarActions(activity: ClassnameListActivity): @Composable RowScope.() -> Unit = {
    AppBarIcon("icon/ic_add.png", onClick = { ClassnameListAction(activity, 1).invoke() })
    val saveDimmed = !activity.loading.value
    AppBarIcon("icon/ic_save_all.png", saveDimmed, onClick = { ClassnameListAction(activity, 2).invoke() })
}

// Top app bar action of SavedClassesActivity
internal fun savedClassesTopBarActions(activity: SavedClassesActivity): @Composable RowScope.() -> Unit = {
    AppBarIcon("icon/ic_add.png", onClick = { SavedClassesAddHandler(activity, 3).invoke() })
}

// Clickable without ripple indication, used as the factory of Modifier.composed
internal fun noRippleClickableModifier(onClick: () -> Unit): @Composable Modifier.() -> Modifier = {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
    ) { onClick() }
}

// Back entry at the top of the file list
internal fun fileListBackItem(widget: FileListWidget): @Composable LazyItemScope.() -> Unit = {
    widget.backItemView()
}
