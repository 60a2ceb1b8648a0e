/*
 * Loads a list of class names from the source named by the "classSource" intent extra and shows it
 * as a checkable tree. onCreate reads the required extras and registers with EventBus. A sticky
 * ListReadyListener event then reaches init, which stores the listener and calls loadClassTree. On
 * the IO dispatcher, loadClassTree calls parseClassSource, which does one of three things:
 * inflates a downloaded compressed list, parses every dex entry of an APK in parallel through
 * parseDex into a shared concurrent set, or reads a saved list by numeric id. The names fill
 * classListHolder and the tree becomes visible; any failure is shown in a confirm/cancel dialog
 * instead.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.dialog.DialogLauncher
import cn.valretra.sckit.dialog.yesCancelDialogContent
import cn.valretra.sckit.manager.SavedClassesStore
import cn.valretra.sckit.module.DownloadCache
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import cn.valretra.sckit.view.FabButton
import com.google.common.io.ByteStreams
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.Inflater
import cn.valretra.apkarchive.ApkArchive
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loading.DialogState
import app.loading.DialogStyle
import app.locale.StringResources
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jf.dexlib2.Opcodes
import org.jf.dexlib2.dexbacked.DexBackedDexFile
import org.jf.dexlib2.dexbacked.raw.HeaderItem
import org.jf.dexlib2.util.DexUtil
import ui.selectiontree.ClassTreeView
import ui.selectiontree.SelectionTree
import app.activity.CommonUtils.Companion.clampToInt
import app.activity.CommonUtils.Companion.getCurrentActivity

class ClassSelectorActivity : BaseActivity() {

    /**
     * Set by the sticky event delivered to init; onDestroy removes it from EventBus's sticky cache
     * and clears it.
     */
    var classesSelectedListener: ListReadyListener? = null

    lateinit var appName: String
    lateinit var functionName: String
    /**
     * Chooses the branch in parseClassSource: text starting with "http", an absolute path starting
     * with "/", or a whole number naming a saved list.
     */
    private lateinit var classSource: String
    /**
     * Compose state that keeps the tree out of composition until loadClassTree has added the class
     * names to classListHolder.
     */
    private val isSelectionBarVisible = mutableStateOf(false)
    val classListHolder = SelectionTree()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each missing extra throws at once, so the lateinit fields read later are always
        // initialized.
        appName = intent.getStringExtra("appName") ?: throw RuntimeException("App name is required")
        functionName =
            intent.getStringExtra("functionName") ?: throw RuntimeException("Function name is required")
        classSource =
            intent.getStringExtra("classSource") ?: throw RuntimeException("Class source is required")
        // Registering delivers any already-posted sticky ListReadyListener to init, so loading can
        // start right here.
        EventBus.getDefault().register(this)
    }

    @Composable
    override fun drawContent() {
        super.drawContent()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // derivedStateOf lets the title recompose only when the computed count changes; with 3
            // checked classes the title is the base text plus " (3)", with none just the base
            // text.
            val classesChosen by remember { derivedStateOf { classListHolder.root.getCheckedCount() } }
            val activityTitle = StringResources.current().selectClasses() + if (classesChosen >= 1) {
                " ($classesChosen)"
            } else {
                ""
            }
            CommonActivityTopAppBarView(activityTitle, classSelectorTopBarActions(this@ClassSelectorActivity), ::finish)
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // If loading fails, this flag stays false and the screen shows only the confirm
                // button.
                if (isSelectionBarVisible.value) {
                    ClassTreeView(classListHolder)
                }
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 10.dp, bottom = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(10.dp))
                    // The selected paths go to the listener, which closes the screen once it takes
                    // them.
                    FabButton("icon/ic_check.png", onClick = { ClassSelectorCallback(this@ClassSelectorActivity, 2)() })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the sticky event is kept so the recreated activity receives
        // the listener again when it registers; a real exit removes it so a later screen does not
        // pick up a stale listener.
        if (!isChangingConfigurations) classesSelectedListener?.let { EventBus.getDefault().removeStickyEvent(it) }
        classesSelectedListener = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky and on the main thread, so the listener arrives even if it was posted before this
     * activity registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun init(onClassesSelectedListener: ListReadyListener) {
        classesSelectedListener = onClassesSelectedListener
        setReady(true)
        loadClassTree()
    }

    fun loadClassTree() {
        val activity = getCurrentActivity()
        // The loading dialog is created on whichever activity is current and dismissed on every
        // exit path of the coroutine below.
        val loadingDialog = DialogState(activity, DialogStyle.LOADING)
        loadingDialog.setVisible(true)
        activity.enqueue(loadingDialog)
        // lifecycleScope cancels this work when the activity is destroyed; cancellation dismisses
        // the dialog and is rethrown, so no error dialog appears for it.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val classes = parseClassSource()
                    classListHolder.addPaths(classes)
                    isSelectionBarVisible.value = true
                } catch (t: Throwable) {
                    if (t is CancellationException) {
                        loadingDialog.dismiss()
                        throw t
                    }
                    // 没有异常信息时使用堆栈文本
                    val message = t.message ?: StringWriter().also { stringWriter ->
                        val printWriter = PrintWriter(stringWriter, true)
                        t.printStackTrace(printWriter)
                        printWriter.flush()
                        stringWriter.flush()
                    }.toString()
                    // Confirm closes the screen; Cancel starts the load again (the loading dialog
                    // is dismissed below).
                    DialogLauncher.show(null, false, null, false, yesCancelDialogContent(message,
                        { ClassTreeLoadAdapter(this@ClassSelectorActivity, 0).invoke(it) },
                        { ClassTreeLoadAdapter(this@ClassSelectorActivity, 1).invoke(it) },
                        StringResources.current().confirm(), StringResources.current().cancel()))
                }
                // Reached after success and after a handled failure; the cancellation path skips
                // it, which is why it dismisses the dialog itself.
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * coroutineScope lets the APK branch start async children and makes this function wait for all
     * of them and fail if any fails.
     */
    private suspend fun parseClassSource(): Collection<String> = coroutineScope {
        val classNames = when {
            // The "http" prefix also matches "https" addresses.
            classSource.startsWith("http") -> {
                // 是网络URL地址，下载后解压出类名列表
                val zipFile = DownloadCache.get(classSource)
                val compressed = zipFile.readBytes()
                // A default Inflater expects zlib-wrapped deflate data, not a gzip or zip
                // container.
                val inflater = Inflater()
                inflater.setInput(compressed)
                val buffer = ByteArray(1024)
                val output = ByteArrayOutputStream()
                try {
                    while (!inflater.finished()) {
                        val count = inflater.inflate(buffer)
                        // An inflate that returns zero bytes while needing more input or a
                        // dictionary can never finish, so truncated data throws instead of looping
                        // forever.
                        if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                            throw EOFException("Unexpected end of compressed data")
                        }
                        output.write(buffer, 0, count)
                    }
                } finally {
                    // end frees the inflater's native memory even when inflation throws.
                    inflater.end()
                }
                // Decoded as UTF-8 and split on line breaks, with blank lines dropped;
                // "a.B\n\nc.D\n" gives [a.B, c.D].
                output.toString(Charsets.UTF_8.name()).lines()
                    .filter { it.isNotEmpty() }
            }

            classSource.startsWith("/") -> {
                // 是文件路径（如/data/user/.../base.apk），用dexlib2解析
                val file = File(classSource)
                if (file.exists()) {
                    val apkArchive = ApkArchive(file)
                    val apkClassNames = try {
                        // Only entries named like classes.dex or classes2.dex are parsed; other
                        // files in the APK are ignored.
                        val dexEntries = apkArchive.getEntries()
                            .filter { it.name.startsWith("classes") && it.name.endsWith(".dex") }

                        // A concurrent set because several parseDex calls add to it at once; a
                        // class found in two dex files appears once.
                        val classTypeSet: MutableSet<String> =
                            Collections.newSetFromMap(ConcurrentHashMap())
                        // One thread per available processor; the finally block closes the
                        // dispatcher so its pool threads stop after parsing.
                        val dispatcher = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
                            .asCoroutineDispatcher()

                        try {
                            val deferredJobs = dexEntries.map { entry ->
                                // 读取条目需独占归档
                                val dexBytes = synchronized(apkArchive) {
                                    // The !! assertions throw if the entry or its stream is
                                    // missing; the outer catch clears the archive cache and
                                    // rethrows.
                                    val stream = apkArchive.openEntryStream(apkArchive.apkEntryMap[entry.name]!!, null)!!
                                    val bytes = stream.readBytes()
                                    stream.close()
                                    bytes
                                }
                                async(dispatcher) {
                                    parseDex(dexBytes, classTypeSet)
                                }
                            }

                            // Waits for every parse job; the first failure propagates out through
                            // the finally and catch below.
                            deferredJobs.awaitAll()
                        } finally {
                            dispatcher.close()
                        }
                        // Copied into a plain set so the concurrent set does not escape this
                        // branch.
                        classTypeSet.toSet()
                    } catch (t: Throwable) {
                        apkArchive.clearCache()
                        throw t
                    }
                    // The archive cache is cleared on success here and on failure in the catch, so
                    // both paths release it.
                    apkArchive.clearCache()
                    apkClassNames
                } else {
                    throw IllegalArgumentException("APK file does not exist: $classSource")
                }
            }

            // A numeric text such as "42" loads saved list 42; "-3" also parses and is passed on
            // as-is, while "abc" falls to the else branch.
            classSource.toIntOrNull() != null -> {
                // 是数字ID，从已保存的类列表读取
                val savedId = classSource.toInt()
                val savedClasses = SavedClassesStore.loadClassNames(savedId)
                // An empty saved list counts as an error and reaches the user through the error
                // dialog.
                if (savedClasses.isNotEmpty()) {
                    savedClasses
                } else {
                    throw IllegalArgumentException("No classes found for saved ID: $savedId")
                }
            }

            else -> {
                throw IllegalArgumentException("Invalid class source: $classSource")
            }
        }

        classNames
    }

    private fun parseDex(dexData: ByteArray, classTypeSet: MutableSet<String>) {

        val `is` = ByteArrayInputStream(dexData)
        if (!`is`.markSupported()) {
            throw IllegalArgumentException("InputStream must support mark")
        }
        // Check the header: magic value and endian tag
        val buf = ByteArray(44)
        // mark with reset in finally lets the 44-byte header check leave the stream at its start,
        // so the full read below still sees every byte.
        `is`.mark(44)
        try {
            ByteStreams.readFully(`is`, buf)
        } catch (ex: EOFException) {
            // Fewer than 44 bytes cannot hold the header fields checked below.
            throw DexBackedDexFile.NotADexFile("File is too short")
        } finally {
            `is`.reset()
        }
        val magic = HeaderItem.getVersion(buf, 0)
        // A result of -1 is treated as an unrecognised magic; the error message lists the first
        // eight header bytes in hex.
        if (magic == -1) {
            val sb = StringBuilder("Not a valid dex magic value:")
            for (i in 0 until 8) {
                sb.append(String.format(" %02x", buf[i]))
            }
            throw DexBackedDexFile.NotADexFile(sb.toString())
        } else if (magic == 0x23 || magic == 0x25 || magic == 0x26 || magic == 0x27) {
            // Bytes 40 to 43 are assembled little-endian, so stored bytes 78 56 34 12 give
            // 0x12345678; the top byte needs no mask because shl 24 drops its sign extension.
            val endian = (buf[40].toInt() and 0xff) or
                    ((buf[41].toInt() and 0xff) shl 8) or
                    ((buf[42].toInt() and 0xff) shl 16) or
                    (buf[43].toInt() shl 24)
            // The byte-swapped tag marks a big-endian file, which is refused; any other value is
            // an invalid tag.
            if (endian == 0x78563412) {
                throw DexUtil.UnsupportedFile("Big endian dex files are not supported")
            }
            if (endian != 0x12345678) {
                throw DexUtil.InvalidFile(String.format("Invalid endian tag: 0x%x", endian))
            }
        } else {
            throw DexUtil.UnsupportedFile(
                String.format(
                    "Dex version %03d is not supported",
                    magic
                )
            )
        }

        // Upper bound on the total bytes read into one array.
        val maxArrayLength = Int.MAX_VALUE - 8
        val internalChunks = ArrayDeque<ByteArray>(20)

        // Joins the first totalLength bytes of the read chunks into one array
        fun combineChunks(totalLength: Int): ByteArray {
            val result = ByteArray(totalLength)
            var remaining = totalLength
            while (remaining > 0) {
                val buffer = internalChunks.removeFirst()
                val bytesCopied = min(remaining, buffer.size)
                System.arraycopy(buffer, 0, result, totalLength - remaining, bytesCopied)
                remaining -= bytesCopied
            }
            return result
        }

        var sourceBytes: ByteArray? = null
        // Chunk sizes start at 8192 and double each round (16384, 32768 and so on); clampToInt
        // keeps the doubled Long inside Int, and each chunk is also capped by the room left below
        // maxArrayLength.
        var bufSize = 8192
        var transferred = 0

        // Read the whole stream in chunks of growing size
        outer@ while (transferred < maxArrayLength) {
            val buffer = ByteArray(min(bufSize, maxArrayLength - transferred))
            internalChunks.add(buffer)
            var bufferPos = 0

            // Fills the current chunk completely unless the stream ends first.
            while (bufferPos < buffer.size) {
                val bytesRead = `is`.read(buffer, bufferPos, buffer.size - bufferPos)
                if (bytesRead == -1) {
                    //we have reached the end of the stream
                    sourceBytes = combineChunks(transferred)
                    break@outer
                }
                bufferPos += bytesRead
                transferred += bytesRead
            }

            bufSize = clampToInt(bufSize * 2L)
        }

        // Null only when the loop stopped at the size cap; one extra read tells a stream of
        // exactly maxArrayLength bytes from a larger one.
        if (sourceBytes == null) {
            if (`is`.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            sourceBytes = combineChunks(maxArrayLength)
        }

        // Parses the in-memory bytes with the default opcode set.
        val dexFile = DexBackedDexFile(Opcodes.getDefault(), sourceBytes)
        `is`.close()

        val classDefs = dexFile.classes

        val classIterator = classDefs.iterator()
        while (classIterator.hasNext()) {
            val classDef = classIterator.next()
            val internalClassName = classDef.type
            // Dex types are descriptors such as "Lcom/example/Foo;"; dropping the first and last
            // character and turning slashes into dots gives "com.example.Foo", and nested classes
            // keep their "$".
            val preProcessedClassName = internalClassName.substring(1, internalClassName.length - 1)
            classTypeSet += preProcessedClassName.replace("/", ".")
        }
    }
}
