/*
 * Models a step-by-step upload of one Task and draws its progress as Compose UI. The init block
 * builds the steps, each created with this model as owner, and the list order is the order view
 * draws them. start runs them in UploadingStepStart on the IO dispatcher, and StepItem shows each
 * step's status with an icon and a label. A Retry button on a failed step resets that step and
 * calls start again. The callback field must be assigned before Close is clicked, because view
 * dismisses through it.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.viewModel.TaskListCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.loading.DialogState
import cn.valretra.sckit.view.painterResource

class UploadingStepModel(var task: Task, val viewModel: TaskListCallbacks) {
    /**
     * Never set here; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var callback: DialogState;
    var message:String? = null
    /**
     * Compose state read by view, starting false so the Close button is shown.
     */
    val showButton = mutableStateOf(false)
    enum class StepStatus {
        Waiting, Processing, Succeed, Failed
    }

    val steps: List<UploadStep>

    init {
        // Construction fails for unabridged uploads, so every built instance holds the four-step
        // list.
        if (task.unabridgedUpload) {
            throw UnsupportedOperationException("unabridgedUpload apk is unsupported")
        }
        // The two UploadStep2 instances differ only by the index argument, 0 and 1.
        val step1 = UploadStep2(this, 0)
        val step2 = UploadConfirmStep(this)
        val step3 = UploadStep2(this, 1)
        val step4 = ConfirmUploadStep(this)
        steps = if (task.unabridgedUpload) {
            listOf(step1, step2)
        } else {
            listOf(step1, step2, step3, step4)
        }
    }

    // Runs the upload steps on the IO dispatcher
    fun start(onComplete: () -> Unit){
        // Each call launches a new GlobalScope coroutine, so two calls run two UploadingStepStart
        // instances at once. Nothing in this class cancels it, and dismissing the dialog does not
        // stop it.
        GlobalScope.launch(Dispatchers.IO) {
            UploadingStepStart(this@UploadingStepModel, onComplete).run()
        }
    }

    /**
     * Draws one row: the step name above a status icon and text, with a Retry button at the right
     * only when the step has failed.
     */
    @Composable
    fun StepItem(step: UploadStep) {
        val name = step.name
        val status = step.status
        Box(
            contentAlignment = Alignment.TopStart
        ) {

            Row(
                modifier = Modifier.padding(5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives this column all the row width left over after the Retry button.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = name, fontSize = 14.sp, color = Color.Black)


                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Exhaustive over the four StepStatus values, so a new enum value needs
                        // both an icon here and a label below.
                        when (status.value) {
                            StepStatus.Failed -> {
                                // Failed uses the about icon tinted red and Waiting uses the
                                // pending icon tinted gray, while Succeed draws the checked icon
                                // untinted.
                                Image(
                                    painter = painterResource("icon/ic_about.png"),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    colorFilter = ColorFilter.tint(Color.Red)
                                )
                            }

                            StepStatus.Processing -> {
                                androidx.compose.material3.CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(20.dp)
                                        .align(Alignment.CenterVertically)
                                )
                            }

                            StepStatus.Succeed -> {
                                Image(
                                    painter = painterResource("icon/ic_checked.png"),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(20.dp)
                                )
                            }

                            StepStatus.Waiting -> {
                                Image(
                                    painter = painterResource("icon/ic_pending.png"),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(20.dp),
                                    colorFilter = ColorFilter.tint(Color.Gray)
                                )
                            }
                        }

                        Spacer(Modifier.width(10.dp))

                        Text(
                            text = when (status.value) {
                                StepStatus.Failed -> "Failed"
                                StepStatus.Processing -> "Processing"
                                StepStatus.Succeed -> "Succeed"
                                StepStatus.Waiting -> "Waiting"
                            }, fontSize = 12.sp, modifier = Modifier.align(Alignment.CenterVertically), color = Color.Gray
                        )

                    }

                }

                // Retry appears only for Failed, and clicking it leaves that state, so the button
                // goes away on the next draw.
                if(status.value == StepStatus.Failed){
                    TextButton(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        onClick = { step.status.value = StepStatus.Waiting; start {} }
                    ) {
                        Text(text = "Retry", fontSize = 12.sp)
                    }
                }
            }
        }
    }

    /**
     * Stacks every step in a 300dp column, each followed by a 10dp gap, with the Close button
     * last.
     */
    @Composable
    fun view() {
        Column(
            modifier = Modifier.width(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            steps.forEach {
                StepItem(it)
                Spacer(Modifier.height(10.dp))
            }
            // Clicking Close sets showButton to true, which removes the button, and closes the
            // dialog (callback).
            if (!showButton.value){
                Button(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onClick = { showButton.value = true; callback.dismiss() }
                ) {
                    Text(text = "Close", fontSize = 12.sp)
                }

            }
        }
    }

}
