/*
 * Shows a file picker screen in Compose, for choosing a file or, in saving mode, typing a name for
 * a new one. onCreate reads the intent extras into state fields and configures the FileListWidget
 * before any content is shown. drawContent reads that same state, so the values set in onCreate
 * decide the title, whether the name row appears and when the list becomes visible. Registering
 * with EventBus in onCreate delivers the FileChosenListener, and onDestroy unregisters.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.cache.AppCache
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.helper.PermissionHelper
import cn.valretra.sckit.helper.WindowPermission
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import cn.valretra.sckit.view.fileSelector.FileListWidget
import util.FilePathUtils
import app.locale.StringResources
import selector.FileSelectorStore
import theme.Const
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FileSelectComposeActivity : BaseActivity() {

  /**
   * Built when the activity is constructed; onCreate gives it its store, path listener and pending
   * suffixes before it is first shown.
   */
  val selector = FileListWidget(this@FileSelectComposeActivity)

  /**
   * Stays false until storage permission is confirmed, so until then drawContent shows only the
   * top bar.
   */
  val contentVisible = mutableStateOf(false)
  val savingMode = mutableStateOf(false)
  val initialName = mutableStateOf("")
  /**
   * Filled once in onCreate from the "suffixs" extra, and used for both the title and the
   * selector's pending items.
   */
  val suffixes = ArrayList<String>()
  /**
   * Shown after a dot beside the name field.
   */
  var savingSuffix: String? = null

  var listener: FileChosenListener? = null

  @Composable
  override fun drawContent() {
    super.drawContent()
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      // Keyed on the list instance, which never changes, so later changes to its contents do not
      // recompute the text. For example, ["jks", "keystore"] gives " (jks, keystore)", and an
      // empty list adds nothing to the title.
      val suffix = remember(this@FileSelectComposeActivity.suffixes) {
        suffixes.let {
          if (it.isEmpty()) "" else " (${it.joinToString(", ")})"
        }
      }
      CommonActivityTopAppBarView(
        StringResources.current().selectFile() + suffix
      ) { finish() }
      if (contentVisible.value) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          // Weight 1 gives the list all the height left over, which keeps the saving row pinned at
          // the bottom.
          Box(modifier = Modifier.fillMaxSize().weight(1f), contentAlignment = Alignment.TopStart) {
            selector.view()
          }
          if (savingMode.value) {
            Row(
              modifier = Modifier.background(Const.ViewBackgroundColor).fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp),
              horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) { selectSavingView() }
          }
        }
      }
    }
  }

  @Composable
  fun RowScope.selectSavingView() {
    // Each edit writes straight to initialName, so the typed name is already in that state when
    // the confirm button runs.
    BasicTextField(
      value = initialName.value, onValueChange = { initialName.value = it },
      modifier = Modifier.fillMaxWidth().border(1.dp, Color.Gray).background(Color.Gray)
        .weight(0.6f).align(Alignment.CenterVertically),
      singleLine = true,
      maxLines = 1,
      decorationBox = {
        it()
      },
      textStyle = TextStyle(color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Start, lineHeight = 20.sp),
      cursorBrush = SolidColor(Color.White)
    )
    Text(
      text = ".$savingSuffix",
      modifier = Modifier.padding(5.dp).align(Alignment.CenterVertically).weight(0.3f),
      color = Color.White, fontSize = 14.sp,
      fontWeight = FontWeight.Bold
    )
    // A new FileSelectAction is built on each composition, and its invoke runs on click.
    Button(
      onClick = FileSelectAction(1, this@FileSelectComposeActivity)::invoke,
      modifier = Modifier.align(Alignment.CenterVertically)
    ) { Text("√", color = Color.White) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EventBus.getDefault().register(this)
    setReady(true)

    // The type defaults to 0 when the extra is absent. Type 2 turns on saving mode, and only type
    // 1 navigates to the last directory.
    val selectType = intent.getIntExtra("type", 0)
    intent.getStringExtra("initiallyName")?.let { initialName.value = it }
    intent.getStringArrayListExtra("suffixs")?.let { suffixes.addAll(it) }
    savingSuffix = intent.getStringExtra("savingSuffix")
    // type 2 opens the selector in saving mode
    if (selectType == 2) {
      savingMode.value = true
    }
    if (savingMode.value) {
      selector.initialized = false
    }
    selector.pendingItems.addAll(suffixes)
    selector.fileSelectorStore = FileSelectorStore(selectType, this@FileSelectComposeActivity)

    // The path listener is given the select type as its comparison value before it is attached.
    val pathListener = LastDirFileListener(0)
    pathListener.comparison = selectType
    selector.pathListener = pathListener

    if (PermissionHelper.checkPermission(WindowPermission.STORAGE)) {
      // Falls back to the external storage root when the cache holds no directory. The result is
      // used only for type 1.
      var lastSelectDir = AppCache.instance.getString("LastSelectJksDir")
      if (lastSelectDir.isEmpty()) {
        lastSelectDir = FilePathUtils.toDirectoryPath(Environment.getExternalStorageDirectory())
      }
      // The refresh runs before any navigation, and only after the store, listener and pending
      // items above are set.
      FileListWidget.refresh(selector)
      if (selectType == 1) {
        selector.navigateTo(lastSelectDir, false)
      }
      // The content is made visible last, so the list is never drawn half configured.
      contentVisible.value = true
    } else {
      // Content stays hidden until storage access exists; a grant re-runs onCreate through
      // recreate(), a refusal tells why and closes the screen.
      PermissionHelper.requestPermission(WindowPermission.STORAGE) { granted ->
        if (granted == true) recreate() else {
          FilePathUtils.showToast(StringResources.current().storagePermissionRequired())
          finish()
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The listener arrives as a sticky event, which EventBus keeps until removed; clearing it here
    // stops a later selector from receiving this one. A recreated instance still needs it.
    if (!isChangingConfigurations) listener?.let {
      EventBus.getDefault().removeStickyEvent(it)
      listener = null
    }
    // Unregistering comes after the sticky cleanup, and it runs whether or not the activity is
    // being recreated.
    EventBus.getDefault().unregister(this@FileSelectComposeActivity)
  }

  /**
   * Because the subscription is sticky and on the main thread, a listener posted earlier is
   * delivered as soon as onCreate registers, and it is kept for onDestroy.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onInit(listener: FileChosenListener) {
    this.listener = listener
  }

  /**
   * Back closes the screen directly and returns false without calling super. Every other key goes
   * to the default handling.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    when (keyCode) {
      KeyEvent.KEYCODE_BACK -> {
        finish()
        return false
      }
    }
    return super.onKeyDown(keyCode, event)
  }


}
