package cn.valretra.apkforge.output

import app.seekable.SeekableByteArrayStream
import cn.valretra.apkarchive.ApkArchive
import cn.valretra.axml.AxmlParser
import com.android.apksig.ApkSigner
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.ZipEntry
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import xml.XmlStartElement

/**
 * Builds a new APK from the entries of [inputApk] and of added files. [totalEntryMap] holds the
 * entries by name in output order: the input's in their order, a replaced one in its old place, an
 * added one at the end. Stored data is aligned (AlignableEntry), the entries are written in
 * parallel through a ChunkWriter, and the result is signed with [signer] into [outputApk].
 */
class ApkWriter(private val inputApk: File, private val outputApk: File, private val signer: ApkSigner.Builder) {
    @JvmField
    var alignment = 4
    val tmpAPKDir = File(outputApk.absolutePath + ".work")
    val writtenBytes = AtomicLong()
    val totalEntryMap: MutableMap<String, AlignableEntry> = Collections.synchronizedMap(LinkedHashMap())
    val lock = ReentrantLock()
    /** Signalled once [extractNativeLibs] is read from the input's manifest ([finished]). */
    val lockCondition: Condition = lock.newCondition()
    var finished = false
    var extractNativeLibs = true
    private lateinit var inputApkFile: ApkArchive
    private val added = AtomicInteger()
    /** A nested APK similar to the input (EntryExtractTask): the entries it holds share its data. */
    val mergeState = ZipMergeState(this)

    fun getInputApkFile() = inputApkFile

    /** Opens the input APK, lists its entries and reads android:extractNativeLibs (default true). */
    fun initTmpApkDir() {
        tmpAPKDir.deleteRecursively()
        tmpAPKDir.mkdirs()
        val archive = ApkArchive(inputApk)
        inputApkFile = archive
        val inputEntries = archive.getEntries().sortedBy { archive.entryHeaders[it.name]!!.localHeaderOffset }
        inputEntries.forEach { totalEntryMap[it.name] = ApkSourceEntry(this, it) }
        // Each entry is checked for a nested APK; done is set by a match or by the last check.
        val pool = Executors.newFixedThreadPool(4)
        val counter = Ref.ObjectRef<AtomicInteger>().apply { element = AtomicInteger() }
        mergeState.lock.withLock {
            inputEntries.forEach { pool.execute(EntryExtractTask(archive.openEntryStream(it, null)!!, ByteArray(4), it, this, mergeState, counter, inputEntries.size)) }
            while (!mergeState.done) mergeState.doneCondition.await()
        }
        pool.shutdown()
        val manifest = archive.apkEntryMap["AndroidManifest.xml"]
        val application = manifest?.let { m ->
            val parser = AxmlParser()
            parser.parseChunks(SeekableByteArrayStream(archive.openEntryStream(m, null)!!.use { it.readBytes() }))
            parser.chunks.filterIsInstance<XmlStartElement>().firstOrNull { it.getProperty("name") == "application" }
        }
        val attribute = application?.attributes?.firstOrNull { it.attributeName() == "extractNativeLibs" }
        lock.withLock {
            extractNativeLibs = attribute == null || attribute.typedValue.data != 0
            finished = true
            lockCondition.signalAll()
        }
    }

    /** Drops the entry [name]. */
    fun removeEntries(name: String) {
        totalEntryMap.remove(name)
    }

    /** Adds (or replaces) the entry [name] with the bytes of [input], kept in a work file. */
    fun addEntry(name: String, input: InputStream) {
        val file = File(tmpAPKDir, "add/" + added.incrementAndGet())
        file.parentFile.mkdirs()
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        totalEntryMap[name] = FileSourceEntry(this, name, file)
    }

    /** Writes the entries, the central directory and its end record, then signs into the output. */
    fun writeApk() {
        val unsigned = File(tmpAPKDir, "unsigned.apk")
        unsigned.delete()
        val merged = mergeState.mergedEntry
        if (merged != null && totalEntryMap[merged.name]?.entry === merged) {
            // The nested APK is written stored, so the local records in it can be pointed at; only
            // the input entries still unchanged are shared.
            merged.method = ZipEntry.STORED
            merged.compressedSize = merged.size
            mergeState.entryMap.keys.removeIf { totalEntryMap[it]?.entry !== inputApkFile.apkEntryMap[it] }
        } else {
            mergeState.mergedEntry = null
            mergeState.entryMap.clear()
        }
        val writer = ChunkWriter(this, mergeState, unsigned)
        val entries = ArrayList(totalEntryMap.entries)
        var offset = 0L
        for ((name, entry) in entries) {
            if (mergeState.entryMap.containsKey(name)) continue
            writer.pendingWrites[name] = offset
            offset += entry.padToAlignment(offset)
        }
        if (writer.hasExtraInfo) {
            // A shared entry keeps the nested APK's central record, its local record moved by where
            // the nested APK's data starts.
            val nested = writer.pendingWrites[merged!!.name] as Long + merged.data.headerLength()
            for (record in mergeState.entryMap.values) {
                val buffer = ByteBuffer.wrap(record as ByteArray).order(ByteOrder.LITTLE_ENDIAN)
                buffer.putInt(42, (nested + (buffer.getInt(42).toLong() and 0xffffffffL)).toInt())
            }
        }
        try {
        val pool = Executors.newFixedThreadPool(4)
        try {
            val finished = AtomicInteger()
            entries.map {
                pool.submit(if (it.value.entry === merged && writer.hasExtraInfo) EntryWriteTask(merged, null, writer, finished, entries.size) else EntryWriteTask(writer, it.key, null, finished, entries.size))
            }.forEach { it.get() }
        } finally {
            pool.shutdown()
        }
        var position = offset
        for ((name, entry) in entries) {
            val record = mergeState.entryMap[name] as ByteArray? ?: entry.entry.centralRecord(writer.pendingWrites[name] as Long)
            writer.writeAt(position, record, 0, record.size)
            position += record.size
        }
        val end = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN).putInt(0x06054b50).putInt(0)
            .putShort(entries.size.toShort()).putShort(entries.size.toShort())
            .putInt((position - offset).toInt()).putInt(offset.toInt()).putShort(0).array()
        writer.writeAt(position, end, 0, end.size)
        } finally {
            writer.channel.close()
        }
        inputApkFile.clearCache()
        // The signer keeps the alignment written here.
        signer.setInputApk(unsigned).setOutputApk(outputApk).setAlignmentPreserved(true).build().sign()
        tmpAPKDir.deleteRecursively()
    }
}
