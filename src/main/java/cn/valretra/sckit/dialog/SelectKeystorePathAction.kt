package cn.valretra.sckit.dialog

import android.content.Intent

import androidx.compose.runtime.MutableState

import app.activity.CommonUtils
import cn.valretra.sckit.activity.FileChosenListener
import cn.valretra.sckit.activity.FileSelectComposeActivity
import cn.valretra.sckit.base.BaseActivity
import org.greenrobot.eventbus.EventBus

import kotlin.jvm.internal.Ref.ObjectRef

internal class SelectKeystorePathAction(private val savingPath: ObjectRef<MutableState<String>>) : () -> Unit {
    override fun invoke() {
        val onSelected = SavePathSelectedLambda(savingPath)
        val context: BaseActivity = CommonUtils.getCurrentActivity()
        // Register the selection callback before opening the file picker
        EventBus.getDefault().postSticky(FileChosenListener { onSelected(it) })
        // Picker extras are type 2, default name "mykey" and saving suffix "jks". The chosen file
        // returns through onSelected, because startActivity gives no result.
        val intent = Intent(context, FileSelectComposeActivity::class.java)
        intent.putExtra("type", 2)
        intent.putExtra("initiallyName", "mykey")
        intent.putExtra("savingSuffix", "jks")
        context.startActivity(intent)
    }
}
