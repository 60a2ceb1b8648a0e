/*
 * onCreate registers with EventBus, so a sticky FileChosenListener, if one was posted, reaches
 * onInit. A file picked in the list widget goes to onFileSelected, which closes the activity and
 * hands the file to that listener. The file list appears only once storage permission is held, and
 * it starts in the stored LastSelectApkDir folder.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import android.os.Environment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.locale.StringResources
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.cache.AppCache
import cn.valretra.sckit.helper.PermissionHelper
import cn.valretra.sckit.helper.WindowPermission
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import cn.valretra.sckit.view.fileSelector.FileListWidget
import cn.valretra.sckit.view.fileSelector.FileSelectedListener
import cn.valretra.sckit.view.fileSelector.FileSelectorContent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.FilePathUtils
import java.io.File
import kotlin.concurrent.thread

/**
 * Picks an APK: the installed apps (tab 0, only with "showInstalled") or an APK file on the
 * storage (tab 1). The choice goes to the sticky FileChosenListener.
 */
class ApkFileSelectorComposeActivity : BaseActivity() {
  val apps = FileSelectorContent(this)
  val selector = FileListWidget(this)
  val contentVisible = mutableStateOf(false)
  /**
   * Starts on the file tab; without showInstalled no tab row is drawn, so it stays 1.
   */
  val tab = mutableStateOf(1)
  private var showInstalled = false
  private var listener: FileChosenListener? = null

  @Composable
  override fun drawContent() {
    super.drawContent()
    Column(Modifier.fillMaxSize()) {
      CommonActivityTopAppBarView(StringResources.current().selectFile()) { finish() }
      if (showInstalled) {
        TabRow(tab.value) {
          Tab(tab.value == 0, { tab.value = 0 }, content = ApplicationsTabLabel)
          Tab(tab.value == 1, { tab.value = 1 }, content = FilesTabLabel)
        }
      }
      // Tab 0 draws the app list at once. Tab 1 waits for contentVisible, which stays false until
      // storage permission is held or granted.
      if (tab.value == 0) apps.view() else if (contentVisible.value) selector.view()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EventBus.getDefault().register(this)
    setReady(true)
    showInstalled = intent.getBooleanExtra("showInstalled", false)
    if (showInstalled) {
      tab.value = 0
      // The installed apps load on a background thread, so onCreate does not block and the list
      // fills in later.
      thread { apps.loadApps() }
    }
    selector.fileSelectorStore = FileSelectedListener { onFileSelected(it) }
    selector.pathListener = FileSelectSaveCallback()
    if (PermissionHelper.checkPermission(WindowPermission.STORAGE)) {
      // An empty stored value falls back to the storage root.
      var lastSelectDir = AppCache.instance.getString("LastSelectApkDir")
      if (lastSelectDir.isEmpty()) {
        lastSelectDir = FilePathUtils.toDirectoryPath(Environment.getExternalStorageDirectory())
      }
      selector.navigateTo(lastSelectDir, false)
      contentVisible.value = true
    } else {
      PermissionHelper.requestPermission(WindowPermission.STORAGE) { granted ->
        if (granted) {
          // After a late grant the widget is refreshed rather than sent to LastSelectApkDir as in
          // the other branch.
          FileListWidget.refresh(selector)
          contentVisible.value = true
        } else FilePathUtils.showToast(StringResources.current().storagePermissionRequired())
      }
    }
  }

  fun onFileSelected(file: File) {
    // runOnUiThread lets the file listener call this from any thread. The activity finishes before
    // the listener gets the file.
    runOnUiThread {
      finish()
      listener?.onFileChosen(file)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // A rotation recreates the activity, which must receive the sticky listener again, so the
    // listener is removed only when the activity ends for good.
    if (!isChangingConfigurations) listener?.let { EventBus.getDefault().removeStickyEvent(it) }
    EventBus.getDefault().unregister(this)
  }

  /**
   * Because it is sticky, a listener posted before register still arrives, and it is delivered on
   * the UI thread.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onInit(listener: FileChosenListener) {
    this.listener = listener
  }
}
