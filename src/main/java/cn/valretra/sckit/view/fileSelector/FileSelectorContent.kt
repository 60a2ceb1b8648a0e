/*
 * Lists the apps installed on the device as rows in a Compose screen, each showing its icon,
 * label, package name, version name and code, APK size and last update time. loadApps asks the
 * package manager for packages, maps each one to a FileItem, drops repeated package names, sorts
 * by label and posts the result into the observable apps list, with loading set to true while it
 * works. view shows a spinner while loading is true and otherwise appsView, which renders one
 * appItemView per entry of apps in a LazyColumn. Each row's appIconView takes a FileSelectorState
 * for its item from iconStates and starts an icon-loading coroutine that fills it, and the icon
 * redraws as that state changes.
 */
package cn.valretra.sckit.view.fileSelector

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.activity.ApkFileSelectorComposeActivity
import app.activity.CommonUtils
import org.apache.commons.io.FileUtils
import app.locale.StringResources
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class FileSelectorContent(val activity: ApkFileSelectorComposeActivity) {
    val iconLoader = FileSelectorExecutors()
    /**
     * Formats to minute precision in the default locale and time zone, so an update time in epoch
     * milliseconds becomes text like 2021-03-04 17:05.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Snapshot state list: appending to it recomposes appsView, which reads its size and elements.
     */
    val apps = mutableStateListOf<FileItem>()
    /**
     * Holds one icon state per FileItem so that a row scrolled out and back in reuses the icon
     * already loaded instead of starting from an empty state.
     */
    val iconStates = HashMap<FileItem, FileSelectorState>()
    /**
     * Kept on this instance, so the scroll position lasts as long as this object does, not just
     * one composition.
     */
    val listState = mutableStateOf(LazyListState())
    /**
     * Starts true, so view shows the spinner until the first loadApps finishes.
     */
    val loading = mutableStateOf(true)


    /**
     * Builds the app list in two passes and appends it to apps. Reuses FileItem fields as follows:
     * extension holds the version name, size the version code, lastModified the APK file length,
     * modifiedTime the last update time in milliseconds, and mimeType that time formatted for
     * display.
     */
    fun loadApps() {
        loading.value = true
        val dateFormat: DateFormat = this.dateFormat
        val activity = this.activity
        // The outer catch covers failures of the package queries themselves: apps then stays
        // unchanged, but loading is still cleared below.
        try {
            var tempApps = mutableSetOf<FileItem>()
            val packages = activity.packageManager.getInstalledPackages(0)
            for (packageInfo in packages) {
                // Each package has its own try, so one package that throws is logged and skipped
                // while the rest are still listed.
                try {
                val app = packageInfo.applicationInfo ?: continue
                // Apps that carry FLAG_SYSTEM are left out of this first pass.
                if ((app.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue
                }
                tempApps += FileItem().apply {
                    name = app.loadLabel(activity.packageManager).toString()
                    path = packageInfo.packageName
                    extension = packageInfo.versionName ?: "null"
                    // longVersionCode exists from API 28 (P) on; older releases only have the int
                    // versionCode, widened here to Long.
                    size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode
                    } else {
                        packageInfo.versionCode.toLong()
                    }
                    file=File(app.sourceDir)
                    // The length of the APK at sourceDir becomes the size shown as file size in
                    // appItemView.
                    lastModified = file!!.length()
                    FileUtils.lastModified(File(app.sourceDir))
                    modifiedTime = packageInfo.lastUpdateTime
                    mimeType = dateFormat.format(Date(packageInfo.lastUpdateTime))
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Fall back to launcher activities when the installed package list is restricted
            if (tempApps.size < 2) {
                val app = Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }
                // A package with several launcher activities yields several items here; the path
                // filter below keeps only the first.
                activity.packageManager.queryIntentActivities(app, 0).forEach {
                    try {
                    val appInfo = it.activityInfo ?: return@forEach
                    val packageInfo =
                        activity.packageManager.getPackageInfo(appInfo.packageName, 0)
                    val ai = packageInfo.applicationInfo ?: return@forEach
                    tempApps += FileItem().apply {
                        name = it.loadLabel(activity.packageManager).toString()
                        path = appInfo.packageName
                        extension = packageInfo.versionName ?: "null"
                        size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            packageInfo.longVersionCode
                        } else {
                            packageInfo.versionCode.toLong()
                        }
                        file=File(ai.sourceDir)
                        lastModified = file!!.length()
                        FileUtils.lastModified(File(ai.sourceDir))
                        modifiedTime = packageInfo.lastUpdateTime
                        mimeType = dateFormat.format(Date(packageInfo.lastUpdateTime))
                    }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // add returns false for a package name already seen, so the filter keeps the first
            // item per path in set iteration order. For example, two launcher entries for the same
            // package become one.
            var existingPaths = mutableSetOf<String>()
            tempApps = tempApps.filter { app ->
                existingPaths.add(app.path)
            }.toMutableSet()


            // Sorts by label with plain String order, which is case-sensitive, so labels starting
            // with an uppercase letter come before those starting with a lowercase one.
            val sortedApps = tempApps.sortedBy { it.name }.toMutableList()
            // The append to the snapshot list is posted to the UI thread, while loading is cleared
            // directly on the calling thread.
            activity.runOnUiThread {
                apps.addAll(sortedApps)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loading.value = false
    }

    @Composable
    fun appsView() {
        val list = apps
        Box(
            Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            val mod = Modifier.fillMaxSize()
            // Rows are addressed by index into the live list, so a recomposition after apps grows
            // shows the new entries.
            val item: LazyListScope.() -> Unit = {
                items(list.size) { index ->
                    appItemView(list[index])
                }
            }

            LazyColumn(
                modifier = mod,
                state = listState.value, content = item
            )
        }
    }

    /**
     * Lays out one row: the icon and two lines of name and package, then two half-width columns
     * with version name and code, then APK size and update time.
     */
    @Composable
    fun appItemView(
        app: FileItem,
    ) {
        val density = LocalDensity.current
        val interactionSource = remember { MutableInteractionSource() }


        Column(
            modifier =
            Modifier.fillMaxWidth()
                .combinedClickable(
                    enabled = true,
                    interactionSource = interactionSource,
                    onClick = ApkOpenAction(this, app, 1)
                )
                .padding(horizontal = 5.dp, vertical = 5.dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon has its own click handler, which does nothing, so taps on the icon are
                // handled there rather than by the row.
                appIconView(
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.CenterVertically),
                    appInfo = app,
                    onClick = fun(){}
                )
                Spacer(Modifier.width(5.dp))


                Column(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = app.name,
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2
                    )
                    Spacer(Modifier.height(5.dp))
                    Text(
                        text = app.path,
                        color = Color.Black,
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = StringResources.current().versionName() + ": " + app.extension,
                    modifier = Modifier.weight(0.5f),
                    color = Color.Black,
                    fontSize = 10.sp,
                    maxLines = 1
                )
                Text(
                    text = StringResources.current().versionCode() + ": " + app.size,
                    modifier = Modifier.weight(0.5f),
                    color = Color.Black,
                    fontSize = 10.sp,
                    maxLines = 1
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = StringResources.current().fileSize() + ": " + CommonUtils.formatFileSize(
                        app.lastModified
                    ),
                    modifier = Modifier.weight(0.5f),
                    color = Color.Black,
                    fontSize = 10.sp,
                    maxLines = 1
                )
                Text(
                    text = StringResources.current().installTime() + ": " + app.mimeType,
                    modifier = Modifier.weight(0.5f),
                    color = Color.Black,
                    fontSize = 10.sp,
                    maxLines = 1
                )
            }
        }
    }


    @Composable
    fun view() {
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // loading is snapshot state, so setting it in loadApps switches between the
                // spinner and the list.
                if (loading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp).align(Alignment.Center),
                        strokeWidth = 2.dp
                    )
                } else {
                    appsView()
                }
            }
        }
    }

    @Composable
    fun appIconView(
        modifier: Modifier,
        contentScale: ContentScale = ContentScale.Fit,
        appInfo: FileItem,
        onClick: () -> Unit,
    ) {
        // remember keeps the first lookup for as long as the row stays composed.
        val icon = remember { iconStates.getOrPut(appInfo) { FileSelectorState() } }
        // Keyed on Unit, the effect runs once each time the row enters composition and is
        // cancelled when the row leaves it. The loader object is invoked with the effect's
        // coroutine scope and writes into icon.
        LaunchedEffect(Unit) {
            AppListWidgetAppIconView11(this@FileSelectorContent, appInfo, icon)(this)
        }
        val mod = modifier.composed { clickable(onClick = onClick) }

        Box(
            modifier = mod,
            contentAlignment = Alignment.TopStart
        ) {
            var imMod: Modifier
            val siz = Modifier.size(50.dp)
            // Until thumbnail is set, a spinner fills the 60dp box in place of the icon.
            if (icon.thumbnail == null) {
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxSize(),
                    strokeWidth = 1.dp
                )
            } else {
                imMod = siz.align(Alignment.Center)
                Image(
                    bitmap = icon.thumbnail!!.asImageBitmap(),
                    contentDescription = null,
                    modifier = imMod,
                    contentScale = contentScale,
                    colorFilter = if (icon.loaded.value) icon.title.value ?: ColorFilter.tint(Color.Black) else null,
                )
                // An optional 20dp badge sits over the bottom-right corner of the icon, tinted by
                // the filter in error.
                if (icon.preview.value != null) {
                    imMod = Modifier.size(20.dp).align(Alignment.BottomEnd)
                    Image(
                        bitmap = icon.preview.value!!.asImageBitmap(),
                        contentDescription = null,
                        modifier = imMod,
                        colorFilter = icon.error.value
                    )
                }
            }
        }
    }
}
