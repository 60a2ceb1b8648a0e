package cn.valretra.sckit.viewModel

import android.content.Intent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri

import cn.valretra.sckit.activity.MainActivity
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.UnabridgedApk
import cn.valretra.sckit.bean.taskFileInfo.ApkFileInfo
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.view.FabButton
import cn.valretra.sckit.view.ViewState
import cn.valretra.sckit.view.StateView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import theme.AppColors

class TaskListViewModel(activity: MainActivity) : ConfigStore(activity) {

    val selectedTaskIds = mutableStateListOf<Int>()
    val unabridgedApks = mutableStateListOf<UnabridgedApk>()

    val tasks = mutableStateListOf<Task>()

    val viewState = mutableStateOf(ViewState.Normal)

    val isPolling = mutableStateOf(false)

    init {
        // 以粘性事件登记当前实例，替换已有的实例
        EventBus.getDefault().postSticky(this)
    }

    fun updateViewState() {
        viewState.value = ViewState.Loading
        viewState.value = ViewState.Normal
        // Empty only when both lists are empty; a single item in either list keeps the Normal
        // state.
        if (unabridgedApks.isEmpty() && tasks.isEmpty()) {
            viewState.value = ViewState.Empty
        }
    }

    fun loadTaskList() {
        viewState.value = ViewState.Loading
        HttpManager.post(
            shared.core.kit.server.ServerManager.baseUrl() + "api/task/list",
            { },
            { response ->
                val data = response.data<TaskListDto>()

                // Both lists are cleared before being refilled, so each load or poll replaces the
                // previous result instead of appending to it.
                unabridgedApks.clear()
                unabridgedApks.addAll(data.parseUnabridgedApks())

                tasks.clear()
                tasks.addAll(data.parseTasks())

                updateViewState()
            },
            {
                // On failure only the state changes; both lists keep their previous contents.
                viewState.value = ViewState.Error
            },
            {
                // isPolling is only ever set to true, never back to false, so once polling starts
                // it keeps running for as long as this view is composed.
                if (Config.getIsPolling()) {
                    isPolling.value = true
                }
            }
        )
    }

    @Composable
    fun view() {
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()

        if (isPolling.value) {
            // The loop is launched in the remembered scope, not the effect's own, so it lives as
            // long as view() stays in composition rather than only as long as this effect.
            LaunchedEffect(Unit) {
                scope.launch {
                    while (true) {
                        // The interval is in seconds; a value of 5 gives a 5000 ms delay. The
                        // first reload comes one full interval after polling starts, not
                        // immediately.
                        delay(Config.getPollingInterval() * 1000L) // 轮询间隔
                        loadTaskList()
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {

            // stateView receives loadTaskList as its retry action, so a retry from the Error or
            // Empty screen runs a full reload.
            StateView(Modifier.fillMaxSize(), viewState, { loadTaskList() }) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.highlight),
                    state = listState
                ) {
                    // Only the first APK item gets a top gap. Every APK item, including the last,
                    // gets a gap below it, which also separates this block from the tasks.
                    itemsIndexed(unabridgedApks) { index: Int, unabridgedApk: UnabridgedApk ->
                        Column() {
                            if (index == 0) {
                                Spacer(Modifier.height(10.dp))
                            }
                            UnabridgedApkItemView(unabridgedApk)
                            Spacer(Modifier.height(10.dp))
                        }
                    }

                    itemsIndexed(tasks) { index: Int, task: Task ->
                        Column() {
                            // The top gap goes on the first task only when no APK block sits above
                            // it, so the list always has exactly one leading gap.
                            if (index == 0 && unabridgedApks.isEmpty()) {
                                Spacer(Modifier.height(10.dp))
                            }
                            ApkTaskItemView(task)
                            // No gap after the last task, so the list ends flush with its bottom
                            // edge.
                            if (index != (tasks.size - 1)) {
                                Spacer(Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }

            // The buttons are hidden while loading, so refresh, add or delete cannot start on top
            // of a load in progress.
            if (viewState.value != ViewState.Loading) {
                // Any selected id switches the buttons from refresh/add to delete/close.
                if (selectedTaskIds.isEmpty()) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 10.dp, bottom = 10.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        FabButton(
                            icon = "icon/ic_refresh.png",
                            onClick = { loadTaskList() }
                        )

                        Spacer(Modifier.height(10.dp))

                        FabButton(
                            icon = "icon/ic_add.png",
                            onClick = { activity.navigateTo(Screen.AddApk) }
                        )
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 10.dp, bottom = 10.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        FabButton(icon = "icon/ic_delete.png", color = MaterialTheme.colorScheme.tertiary) {
                            // Tasks are removed before updateViewState so the Empty check sees
                            // what remains. The selection is cleared afterwards, which switches
                            // the buttons back.
                            if (selectedTaskIds.isNotEmpty()) {
                                viewState.value = ViewState.Loading

                                // 从tasks中移除选中的任务
                                tasks.removeAll { task ->
                                    selectedTaskIds.contains(task.id)
                                }

                                updateViewState()
                                selectedTaskIds.clear()
                            }
                        }

                        Spacer(Modifier.height(10.dp))

                        FabButton(
                            icon = "icon/ic_close.png", color = MaterialTheme.colorScheme.tertiary,
                            onClick = { selectedTaskIds.clear() }
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun UnabridgedApkItemView(unabridgedApk: UnabridgedApk) {
        Box {
            Card(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                shape = RectangleShape,
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
            ) {
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth()
                        .height(30.dp)
                ) {
                    Text(
                        text = unabridgedApk.name,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                        color = Color.Black,
                        fontSize = 10.sp,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }

    @Composable
    fun ApkTaskItemView(task: Task) {
        // The cast throws ClassCastException if a task's fileInfo is not an ApkFileInfo, so every
        // entry in tasks must carry APK file info.
        val fileInfo = task.fileInfo as ApkFileInfo
        val statusStyle = TaskStatus.statusStyle(task.status)

        // 指针悬停在卡片上时为 true
        val hovered = remember { mutableStateOf(false) }

        Box {
            // Hover colour takes precedence over the selected highlight; a card that is neither
            // hovered nor selected is white.
            Card(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .apply {
                        onHover(
                            onEnter = { hovered.value = true },
                            onExit = { hovered.value = false },
                            onMove = { }
                        )
                    },
                shape = RectangleShape,
                colors = CardDefaults.cardColors(
                    containerColor = if (hovered.value) AppColors.hover else if (selectedTaskIds.contains(
                            task.id
                        )
                    ) AppColors.highlight else Color.White
                ),
            ) {
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // 添加图标到文本行的最前端
                        Canvas(
                            modifier = Modifier
                                .size(14.dp)
                                .align(Alignment.CenterVertically) // 垂直居中
                                .padding(end = 5.dp)
                        ) {
                            val path = Path().apply {
                                moveTo(size.width * 0.5f, 0f) // 上顶点
                                lineTo(0f, size.height) // 左下顶点
                                lineTo(size.width, size.height) // 右下顶点
                                close()
                            }
                            drawPath(path, color = Color.Blue) // 绘制三角形，颜色可以根据实际需要设置
                        }

                        Text(
                            text = "${fileInfo.appName}  ${fileInfo.versionName}",
                            fontWeight = FontWeight.Medium,
                            color = Color.Black,
                            fontSize = 10.sp
                        )

                        // Checkboxes appear only while at least one task is selected. Unchecking
                        // the last one empties the selection and hides every checkbox.
                        if (selectedTaskIds.isNotEmpty()) {
                            Spacer(modifier = Modifier.weight(1f))

                            SimpleCheckBox(
                                isChecked = selectedTaskIds.contains(task.id),
                                size = 16.dp,
                                onCheckedChange = { isChecked ->
                                    if (isChecked) {
                                        selectedTaskIds.add(task.id)
                                    } else {
                                        selectedTaskIds.remove(task.id)
                                    }
                                },
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(3.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically  // 确保Row内的Icon和Text垂直居中
                    ) {
                        Icon(
                            imageVector = statusStyle.first, contentDescription = null,
                            tint = statusStyle.second,
                            modifier = Modifier.size(12.dp) // 为这个Icon添加大小
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        Text(
                            text = TaskStatus.getRemark(task.status) ?: "未知的Task状态",
                            fontWeight = FontWeight.Medium,
                            color = statusStyle.second,
                            fontSize = 8.sp
                        )
                    }

                    Spacer(modifier = Modifier.height(5.dp))

                    Text(
                        text = getPackageName(fileInfo.appName) ?: "",
                        fontWeight = FontWeight.Medium,
                        color = Color.Black,
                        fontSize = 10.sp
                    )

                    Spacer(modifier = Modifier.height(5.dp))
                    val interactionSource = remember { MutableInteractionSource() }
                    val pressed = interactionSource.collectIsPressedAsState()

                    Text(
                        text = task.git.url,
                        fontWeight = FontWeight.Medium,
                        textDecoration = if (!pressed.value) TextDecoration.Underline else TextDecoration.None,
                        color = Color.Blue,
                        fontSize = 7.sp,
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // The git URL is opened as an ACTION_VIEW intent, so any app that
                            // handles that URI can receive it.
                            Router.finishStartActive(
                                Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    data = task.git.url.toUri()
                                })
                        }
                    )
                }
            }
        }
    }

}
