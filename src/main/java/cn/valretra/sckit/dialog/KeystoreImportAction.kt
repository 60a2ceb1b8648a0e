package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState
import app.activity.CommonUtils
import app.loading.DialogState
import app.loading.DialogStyle
import app.locale.StringResources
import cn.valretra.sckit.bean.KeystoreBean
import security.AppDatabase
import util.FilePathUtils
import java.io.File

/**
 * Confirm of the sign dialog: needs one scheme at least, then signs inputApk into outputApk with
 * the keystore in use on a worker thread behind a loading dialog.
 */
class KeystoreImportAction(
    private val keystore: MutableState<KeystoreBean>,
    private val v1: MutableState<Boolean>,
    private val v2: MutableState<Boolean>,
    private val v3: MutableState<Boolean>,
    private val doneState: MutableState<Boolean>,
    private val inputApk: File,
    private val outputApk: File
) : () -> Unit {
    override fun invoke() {
        if (!v1.value && !v2.value && !v3.value) {
            FilePathUtils.showToast(StringResources.current().pleaseSelectSignatureMode())
            return
        }
        val bean = keystore.value
        val activity = CommonUtils.getCurrentActivity()
        val loading = DialogState(activity, DialogStyle.LOADING)
        loading.setVisible(true)
        activity.enqueue(loading)
        val keyBytes = AppDatabase.decryptBytes(bean.alias, bean.getBytes()!!)
        Thread(ForgeApkAction(bean.alias, bean.password, bean.aliasPassword, keyBytes,
            v1.value, v2.value, v3.value, inputApk, outputApk, doneState, loading)).start()
    }
}
