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
    AppBarIcon("icon/ic_add.png", onClick = { activity.addClass(activity.project) })
    AppBarIcon("icon/ic_save_all.png", onClick = { activity.saveClazz() })
}

// Top app bar actions of ClassnameListActivity; add needs input, save is disabled by its state
internal fun classnameListTopBarActions(activity: ClassnameListActivity): @Composable RowScope.() -> Unit = {
    val canAdd = activity.inputText.value.isNotEmpty()
    AppBarIcon("icon/ic_add.png", canAdd, onClick = { activity.showAddClassnameDialog() })
    val canSave = !activity.saveDisabled.value
    AppBarIcon("icon/ic_save_all.png", canSave, onClick = { ClassnameListActivity.saveClassnames(activity) })
}

// Top app bar action of SavedClassesActivity
internal fun savedClassesTopBarActions(activity: SavedClassesActivity): @Composable RowScope.() -> Unit = {
    AppBarIcon("icon/ic_add.png", onClick = { activity.addClass() })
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
