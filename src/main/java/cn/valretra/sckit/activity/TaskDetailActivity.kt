package cn.valretra.sckit.activity

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.view.AppBarIcon
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import cn.valretra.sckit.viewModel.TaskDetailViewModel

/** Opened with the extras taskId and taskName (TaskLongClickAction). */
class TaskDetailActivity : BaseActivity() {
    lateinit var viewModel: TaskDetailViewModel

    @Composable
    override fun drawContent() {
        super.drawContent()
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            CommonActivityTopAppBarView(
                title = intent.getStringExtra("taskName") ?: "",
                actions = { AppBarIcon("icon/ic_refresh.png") { viewModel.load() } },
                onBackClick = { finish() })
            viewModel.view()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = TaskDetailViewModel(this, intent.getIntExtra("taskId", 0))
        super.onCreate(savedInstanceState)
        viewModel.load()
        setReady(true)
    }
}
