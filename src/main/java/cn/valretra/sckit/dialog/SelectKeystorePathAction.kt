package cn.valretra.sckit.dialog

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.u2bbu2cf_2

import cn.valretra.sckit.activity.FileSelectComposeActivity
import cn.valretra.sckit.base.BaseActivity

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

internal class SelectKeystorePathAction(private val savingPath: ObjectRef<u2bbu2cf_2>) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val onSelected = SavePathSelectedLambda(savingPath)
        val activity: BaseActivity = u2bcu1d4e.u2c8_2.ᵎ()
        val context: Context = u2bcu1d4e.u2c8_2.ᵎ()
        // Register the selection callback before opening the file picker
        val callback = cn.valretra.sckit.platform.u2c8_2(activity, onSelected, 1)
        u2bfuff9e.u2c8_2.ʿ().ˎ(callback)
        // Picker extras are type 2, default name "mykey" and suffix "jks". The chosen file returns
        // through onSelected, because startActivity gives no result.
        val intent = Intent(context, FileSelectComposeActivity::class.java)
        intent.putExtra("type", 2)
        intent.putExtra("initiallyName", "mykey")
        intent.putExtra("suffix", "jks")
        context.startActivity(intent)
        return kotlin.u1427_2.ʾ
    }
}
