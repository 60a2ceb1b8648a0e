/*
 * Shows the saved class entries as a Compose list, with an optional selection mode. onCreate
 * registers with EventBus. Any pending sticky EmptyMarkerB event is then passed to init, which
 * stores the listener and sets initialized. That flag switches the title and adds a check button.
 * drawContent runs refreshCallback once. The list redraws whenever the savedClasses state list
 * changes, and shows EmptyView while it is empty. onDestroy drops the sticky event unless the
 * activity is only being recreated, then unregisters.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.SavedClassesInfo
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import cn.valretra.sckit.view.FabButton
import cn.valretra.sckit.view.EmptyView
import app.locale.StringResources
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SavedClassesActivity : BaseActivity() {
    // Receives the sticky selection listener and switches the screen into selection mode.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun init(savedClassesSelectedListener: EmptyMarkerB) {
        // Sticky events reach this method during register() in onCreate, so a pending listener is
        // in place before the first composition reads initialized.
        this.selectedListener = savedClassesSelectedListener
        this.initialized = true
    }

    /**
     * Null outside selection mode. onDestroy also removes it from the sticky events and then clears it.
     */
    @JvmField
    var selectedListener: EmptyMarkerB? = null
    @JvmField
    val savedClasses = mutableStateListOf<SavedClassesInfo>()

    @Composable
    override fun drawContent() {
        super.drawContent()
        Column {
            CommonActivityTopAppBarView(
                if (initialized) StringResources.current().selectClasses() else StringResources.current().savedClasses(),
                savedClassesTopBarActions(this@SavedClassesActivity),
                { SavedClassesAddHandler(this@SavedClassesActivity, 1).invoke() }
            )
            // The Unit key runs this once each time the screen enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                refreshCallback()
            }
            SavedClassesInfoView()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        EventBus.getDefault().register(this)
        setReady(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        val listener = selectedListener
        // On a configuration change the sticky event is kept, so the recreated activity receives
        // it again on register and stays in selection mode.
        if (listener != null && !isChangingConfigurations) {
            EventBus.getDefault().removeStickyEvent(listener)
        }

        selectedListener = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * This is built at construction and holds this activity, so outside code can trigger the same
     * refresh that the first composition runs.
     */
    @JvmField
    val refreshCallback: () -> Unit = { SavedClassesAddHandler(this, 0).invoke() }
    @JvmField
    val counter = mutableIntStateOf(0)
    @JvmField
    var initialized = false

    @Composable
    fun SavedClassesInfoItemView(info: SavedClassesInfo) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(start = 6.dp, top = 6.dp, end = 6.dp),
            shape = RoundedCornerShape(6.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
        ) {
            SavedClassesInfoCard(this@SavedClassesActivity, info)()
        }
    }

    @Composable
    fun SavedClassesInfoView() {
        Box(Modifier.fillMaxSize()) {
            // An empty list falls through to EmptyView, while the check button below is drawn in
            // either case.
            if (!savedClasses.isNullOrEmpty()) {
                val rememberLazyListState = rememberLazyListState()
                LazyColumn(state = rememberLazyListState) {
                    // Items are keyed by position, so inserting or removing entries rebinds the
                    // cards after that point.
                    items(savedClasses) {
                        SavedClassesInfoItemView(it)
                    }
                }
            } else {
                EmptyView()
            }

            if (initialized) {
                Column(Modifier.align(Alignment.BottomEnd).padding(end = 10.dp, bottom = 10.dp)) {
                    // The button is shown only in selection mode, and sits bottom-right above the
                    // list.
                    FabButton("icon/ic_check.png") {
                        SavedClassesAddHandler(this@SavedClassesActivity, 2).invoke()
                    }
                }
            }
        }
    }
}
