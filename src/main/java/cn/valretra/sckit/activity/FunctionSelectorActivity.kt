/*
 * Shows a list of task functions and lets the user pick one, or several when the intent extra
 * "isMultiSelect" is true, then hands the picks to putMessage and finishes. The list and a
 * TaskExecutor come in together as one sticky EventBus Pair, which init receives on the main
 * thread once onCreate registers the activity. init fills tasks, stores subscriber and stickyPair,
 * then calls setReady(true). drawContent renders tasks through TaskFunctionItem, whose click
 * handlers flip item.selected and keep selectedCount in step. onDestroy drops the sticky event
 * unless the activity is being recreated, then unregisters.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.bean.TaskFunctionStatus
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import cn.valretra.sckit.view.clickableCard

import java.util.ArrayList

import kotlin.Pair

import cn.valretra.sckit.cache.UserCache

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.valretra.sckit.view.painterResource

import app.locale.StringResources

class FunctionSelectorActivity : BaseActivity() {

    /**
     * Set only by init from the pair's second element. A non-null value tells onDestroy that init
     * has run, and the back, confirm and single-pick handlers call putMessage only while it is
     * set.
     */
    var subscriber: TaskExecutor? = null

    /**
     * The exact event object init received, kept so onDestroy can hand the same instance to
     * removeStickyEvent.
     */
    private var stickyPair: Pair<List<TaskFunction>, TaskExecutor>? = null

    /**
     * Read in onCreate with a default of false. When true, rows show checkboxes and only
     * multiSelectable functions can be picked. When false, tapping a row sends it at once.
     */
    private var multiSelect: Boolean = false

    /**
     * A plain list refilled by init. The handlers change each item's selected flag in place
     * instead of replacing items.
     */
    val tasks: ArrayList<TaskFunction> = arrayListOf()

    val selectedCount: MutableIntState = mutableIntStateOf(0)

    @Composable
    override fun drawContent() {
        super.drawContent()
        val title = StringResources.current().selectFunction()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CommonActivityTopAppBarView(
                title = title,
                onBackClick = {
                    finishAfterTransition()
                    subscriber?.let {
                        // The back button passes an empty list, so putMessage's loop runs zero
                        // times.
                        putMessage(
                            it, arrayListOf<TaskFunction>()
                        )
                    }
                })
            Box(
                modifier = Modifier, contentAlignment = Alignment.TopStart
            ) {

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = 5.dp, end = 5.dp
                        )
                ) {
                    // Every row uses the same layout, so one constant content type lets LazyColumn
                    // reuse any row. Each row is followed by 10dp of space, a divider and another
                    // 10dp.
                    items(tasks, contentType = {
                        0
                    }, itemContent = { task ->
                        TaskFunctionItem(task)
                        Spacer(modifier = Modifier.height(10.dp))
                        Divider(Modifier, color = Color.LightGray)
                        Spacer(modifier = Modifier.height(10.dp))
                    })
                }
                if (selectedCount.intValue != 0) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 10.dp, bottom = 10.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Collects every item whose selected flag is true, in list order, and
                        // copies them into a new ArrayList before calling putMessage.
                        FloatingActionButton(onClick = {
                            val result = tasks.filter { it.selected }
                            subscriber?.let { putMessage(it, ArrayList(result)) }
                            finishAfterTransition()
                        }, modifier = Modifier.size(50.dp)) {
                            Icon(
                                imageVector = Icons.Outlined.Done, contentDescription = null
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun TaskFunctionItem(item: TaskFunction) {
        // A row can be picked only in NORMAL status, and in multi-select mode it must also be
        // multiSelectable. For example, a NORMAL row with multiSelectable false can be picked in
        // single mode but is dimmed and inert in multi mode.
        val isSelectable = item.status == TaskFunctionStatus.NORMAL && ((!multiSelect) || item.multiSelectable)
        Box(
            modifier = Modifier.padding(
                horizontal = 10.dp
            ), contentAlignment = Alignment.TopStart
        ) {
            // Unselectable rows are still shown, only faded to 30% opacity.
            Row(
                modifier = Modifier.alpha(
                    if (!isSelectable) 0.3f else 1.0f
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            item.name,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = Color.Black,
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 14.sp
                        )
                        // The VIP badge appears only when the status is NORMAL and vip is true.
                        if (item.status == TaskFunctionStatus.NORMAL) {
                            if (item.vip) {
                                val vipRes = painterResource("icon/ic_vip.png")
                                Image(
                                    painter = vipRes,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .size(width = 30.dp, height = 20.dp)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        // DEVELOPING rows get a green label card and UNDER_MAINTENANCE rows a blue
                        // one, both after the 10dp spacer. NORMAL rows get neither.
                        if (item.status == TaskFunctionStatus.DEVELOPING) {
                            Card(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                shape = RoundedCornerShape(5.dp),
                                colors = CardDefaults.cardColors(
                                    containerColor = Color.Green
                                ),
                            ) {
                                Text(
                                    "新品", modifier = Modifier.padding(start = 5.dp, end = 5.dp)
                                )
                            }
                        }
                        if (item.status == TaskFunctionStatus.UNDER_MAINTENANCE) {
                            Card(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                shape = RoundedCornerShape(5.dp),
                                colors = CardDefaults.cardColors(
                                    containerColor = Color.Blue
                                ),
                            ) {
                                Text(
                                    "修复中", modifier = Modifier.padding(start = 5.dp, end = 5.dp)
                                )
                            }
                        }
                    }
                    Text(
                        item.description,
                        modifier = Modifier.padding(top = 5.dp),
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                }
                // Functions that are not in normal status stay enabled only when the stored uid is 1
                val checkboxEnabled =
                    if (item.status != TaskFunctionStatus.NORMAL) {
                        UserCache.instance.uid == 1
                    } else {
                        true
                    }
                // enabled comes from checkboxEnabled, but the click does nothing unless
                // isSelectable. So for uid 1 a non-NORMAL row accepts taps yet changes nothing,
                // because isSelectable is false for any status other than NORMAL. In single mode
                // the item is marked selected, the activity finishes and a one-item list is sent.
                clickableCard(
                    modifier = Modifier.align(Alignment.CenterVertically), shape = CircleShape, onClick = {
                        if (isSelectable) {
                            if (multiSelect) {
                                item.selected = !item.selected
                                // The count update runs after the toggle, so its sign follows the
                                // new state: a row going from unchecked to checked adds 1, and the
                                // reverse subtracts 1.
                                selectedCount.intValue += if (item.selected) 1 else -1
                            } else {
                                item.selected = true
                                finishAfterTransition()
                                subscriber?.let {
                                    putMessage(
                                        it,
                                        arrayListOf(item)
                                    )
                                }
                            }
                        }
                    }, enabled = checkboxEnabled
                ) {
                    if (multiSelect) {
                        // Ignores the value passed to onCheckedChange and toggles item.selected
                        // itself, the same way the row click does, so both paths keep
                        // selectedCount consistent.
                        Checkbox(checked = item.selected, enabled = checkboxEnabled, onCheckedChange = { _ ->
                            isSelectable.let {
                                if (it) {
                                    item.selected = !item.selected
                                    selectedCount.intValue += if (item.selected) 1 else -1
                                }
                            }
                        })
                    } else {
                        // Single-select rows show a chevron instead of a checkbox.
                        Icon(
                            imageVector = Icons.Outlined.ChevronRight,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 5.dp, end = 10.dp, top = 5.dp, bottom = 5.dp
                                )
                        )
                    }
                }
            }
        }
    }

    // Each picked function goes to the executor through FunctionSelectorAction, which checks VIP.
    private fun putMessage(executor: TaskExecutor, functions: List<TaskFunction>) {
        // For each function, its id is written into selectedCount, then a new
        // FunctionSelectorAction built with this activity and 1 is invoked. An empty list, such as
        // the one the back button sends, makes no calls.
        for (function in functions) {
            selectedCount.intValue = function.id
            FunctionSelectorAction(this, 1).invoke()
        }
    }

    /**
     * As a sticky subscriber, this receives an event posted before the activity existed as soon as
     * register runs. MAIN mode delivers it on the main thread, where Compose state can be touched.
     */
    @Subscribe(
        sticky = true, threadMode = ThreadMode.MAIN
    )
    fun init(pair: Pair<List<TaskFunction>, TaskExecutor>) {
        val items = pair.first
        val launcher = pair.second
        // Clearing before addAll means a second delivery replaces the list instead of appending to
        // it.
        tasks.clear()
        tasks.addAll(items)
        subscriber = launcher
        stickyPair = pair
        // setReady(true) is called only after tasks and subscriber hold the event's data.
        setReady(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here is what triggers delivery of a stored sticky Pair to init.
        EventBus.getDefault().register(this)
        // This extra is read after register, which works because init never reads multiSelect.
        multiSelect = intent.getBooleanExtra("isMultiSelect", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sticky event is removed only when init has run and set a subscriber. A recreated
        // instance still needs it.
        if (subscriber != null && !isChangingConfigurations) {
            // Removal passes the stored instance, so a different Pair posted since then stays in
            // place.
            EventBus.getDefault().removeStickyEvent(stickyPair)
        }
        // Clearing subscriber and tasks after the removal check keeps that check able to see
        // whether init ran.
        subscriber = null
        tasks.clear()
        // Unregistering last means no event is delivered to this instance after it is torn down.
        EventBus.getDefault().unregister(this)
    }


}
