/*
 * Holds the state of the task list screen and draws it with Compose. loadTaskList fetches the list
 * from the server and moves viewState through Loading to its outcome. The task list and the apk
 * list are drawn, in that order, inside one scrolling list that StateView wraps. All fields are
 * snapshot state, so any change to the lists, the selection or the flags redraws whatever
 * composables read them. While any task is selected, the refresh and add buttons give way to
 * delete and close, and delete removes tasks on the server from a background coroutine.
 */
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

import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.TaskStatus
import cn.valretra.sckit.cache.AppCache
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.UnabridgedApk
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.view.FabButton
import cn.valretra.sckit.view.ViewState
import cn.valretra.sckit.view.StateView

import app.locale.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import theme.AppColors

class TaskListViewModel(activity: BaseActivity) : ConfigStore(activity) {

    /**
     * Task ids compared against Task.id. While this list has any entry, the cards of those ids are
     * highlighted and the bottom buttons switch to delete and close.
     */
    @JvmField val selectedTaskIds = mutableStateListOf<Int>()
    /**
     * Drawn before the tasks, so these always come first in the list.
     */
    val unabridgedApks = mutableStateListOf<UnabridgedApk>()

    @JvmField val tasks = mutableStateListOf<Task>()

    /**
     * Read by StateView to pick what it shows. It also hides every floating button while it is
     * Loading.
     */
    val viewState = mutableStateOf(ViewState.Normal)

    /**
     * Once true, taskListView starts its reload loop. No code here sets it back to false.
     */
    val isPolling = mutableStateOf(false)

    init {
        // 以粘性事件登记当前实例，替换已有的实例
        EventBus.getDefault().postSticky(this)
    }

    /**
     * Only the last assignment stays once this returns. The result is Empty when both lists are
     * empty and Normal otherwise, for example Normal with zero apks and one task.
     */
    fun updateViewState() {
        viewState.value = ViewState.Loading
        viewState.value = ViewState.Normal
        if (unabridgedApks.isEmpty() && tasks.isEmpty()) {
            viewState.value = ViewState.Empty
        }
    }

    fun onLoggedIn() = loadTaskList()

    fun loadTaskList() {
        // Set before the request, so StateView shows loading and the floating buttons are hidden
        // until a callback changes the state.
        viewState.value = ViewState.Loading
        HttpManager.post(
            shared.core.kit.server.ServerManager.baseUrl() + "api/task/list",
            { },
            { response -> TaskListCallbacks(this, 1)(response) },
            {
                // On a failed request StateView gets Failed, and its retry action calls
                // loadTaskList again.
                viewState.value = ViewState.Failed
            },
            {
                // Polling can only be switched on here, from the cached flag, after the request's
                // last callback runs.
                if (AppCache.instance.getBoolean("isPolling")) {
                    isPolling.value = true
                }
            }
        )
    }

    @Composable
    fun taskListView() {
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()

        // LaunchedEffect(Unit) runs its block once each time this branch enters composition, so
        // recomposing again does not start a second loop.
        if (isPolling.value) {
            // The loop is launched in the remembered scope, not the effect's own, so it lives as
            // long as taskListView() stays in composition rather than only as long as this effect.
            LaunchedEffect(Unit) {
                scope.launch {
                    while (true) {
                        // The cached value is in seconds, so the default of 5 waits 5000 ms. Each
                        // pass waits first, so the first reload comes one full interval after
                        // polling starts.
                        delay(AppCache.instance.getInt("pollingInterval", 5) * 1000L) // 轮询间隔
                        loadTaskList()
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {

            StateView(Modifier.fillMaxSize(), viewState, { loadTaskList() }) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.highlight),
                    state = listState
                ) {
                    // The first item gets a top gap and every apk gets a gap below it. With one
                    // apk and two tasks the order is: gap, apk, gap, task, gap, task.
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
                            // A top gap is added here only when no apk row already supplied one
                            // above.
                            if (index == 0 && unabridgedApks.isEmpty()) {
                                Spacer(Modifier.height(10.dp))
                            }
                            ApkTaskItemView(task)
                            // No gap follows the last task, so the list ends flush with its final
                            // card.
                            if (index != (tasks.size - 1)) {
                                Spacer(Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }

            if (viewState.value != ViewState.Loading) {
                // Which button set appears depends on whether any task is selected, and reading
                // the list here redraws the buttons when the selection changes.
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
                            onClick = { TaskListActions(this@TaskListViewModel, 5)() }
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
                            // The selected tasks are removed here and on the server; the
                            // selection is cleared, which switches the buttons back.
                            if (selectedTaskIds.isNotEmpty()) {
                                // toSet copies the ids, so clearing the selection afterwards does
                                // not change the set passed on.
                                TaskActionRunnable(this@TaskListViewModel, selectedTaskIds.toSet()).invoke()
                            }
                        }

                        Spacer(Modifier.height(10.dp))

                        // Clearing the selection brings back the refresh and add buttons and
                        // removes every card highlight.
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
                // Passes the Card's ColumnScope as the receiver, so the content is laid out as the
                // Card's column.
                UnabridgedApkCardContent(unabridgedApk)(this)
            }
        }
    }

    @Composable
    fun ApkTaskItemView(task: Task) {
        val fileInfo = task.fileInfo

        Box {
            // A selected card is highlighted; any other card is white.
            Card(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                shape = RectangleShape,
                colors = CardDefaults.cardColors(
                    containerColor = if (selectedTaskIds.contains(task.id)) AppColors.highlight else Color.White
                ),
            ) {
                // The status text and colour are computed again on each recomposition, so a status
                // change from a reload shows at once.
                ApkTaskCardContent(task, this@TaskListViewModel, fileInfo, statusStyle(task.status))(this)
            }
        }
    }

    // The status text and its colour, as the task card shows them.
    private fun statusStyle(status: TaskStatus): Pair<String, Color> = when (status) {
        // A when expression with no else branch must cover every TaskStatus, so adding a status
        // without a branch here stops compilation.
        TaskStatus.WAITING_FILE -> StringResources.current().uploadIncomplete() to Color.Gray
        // These three states share one label and colour, so the card cannot tell them apart.
        TaskStatus.PREPARING, TaskStatus.WAITING_FOR_FUNCTIONS, TaskStatus.WAITING_FOR_UPDATE_TASK_CONFIG ->
            StringResources.current().waitingForFunctions() to Color.Gray
        TaskStatus.PENDING -> StringResources.current().pending() to Color.Gray
        TaskStatus.PROCESSING, TaskStatus.UPLOADING_TO_DOWNLOAD_CENTER -> StringResources.current().processing() to Color.Blue
        TaskStatus.PROCESS_FINISH_FAILURE -> StringResources.current().processingFailed() to Color.Red
        TaskStatus.PROCESS_FINISH_SUCCESS -> StringResources.current().processSucceeded() to Color(0xFF2E7D32)
    }

    // Deletes the removed tasks on the server, one request each, off the main thread.
    fun delete(removed: List<Task>) {
        // GlobalScope keeps the requests running even if the screen is gone, and IO keeps the
        // blocking postSync calls off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            var failed = false
            for (task in removed) {
                // Each request is wrapped on its own, so a failure does not stop the rest. With
                // three tasks where the second fails, the first and third are still sent.
                runCatching {
                    HttpManager.postSync(shared.core.kit.server.ServerManager.baseUrl() + "api/task/delete") {
                        params["taskId"] = task.id
                    }
                }.onFailure { it.printStackTrace(); failed = true }
            }
            // At most one reload follows, however many requests failed, and it runs on the main
            // thread. When every request succeeds, the list is not fetched again.
            if (failed) launch(Dispatchers.Main) { loadTaskList() }
        }
    }

}
