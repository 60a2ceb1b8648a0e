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
import kotlin.concurrent.withLock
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

    fun getInputApkFile() = inputApkFile

    /** Opens the input APK, lists its entries and reads android:extractNativeLibs (default true). */
    fun initTmpApkDir() {
        tmpAPKDir.deleteRecursively()
        tmpAPKDir.mkdirs()
        val archive = ApkArchive(inputApk)
        inputApkFile = archive
        archive.getEntries().sortedBy { archive.entryHeaders[it.name]!!.localHeaderOffset }
            .forEach { totalEntryMap[it.name] = ApkSourceEntry(this, it) }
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
        val writer = ChunkWriter(this, ZipMergeState(this), unsigned)
        val entries = ArrayList(totalEntryMap.entries)
        var offset = 0L
        for ((name, entry) in entries) {
            writer.pendingWrites[name] = offset
            offset += entry.padToAlignment(offset)
        }
        val pool = Executors.newFixedThreadPool(4)
        try {
            val finished = AtomicInteger()
            entries.map { pool.submit(EntryWriteTask(writer, it.key, null, finished, entries.size)) }.forEach { it.get() }
        } finally {
            pool.shutdown()
        }
        var position = offset
        for ((name, entry) in entries) {
            val record = entry.entry.centralRecord(writer.pendingWrites[name] as Long)
            writer.writeAt(position, record, 0, record.size)
            position += record.size
        }
        val end = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN).putInt(0x06054b50).putInt(0)
            .putShort(entries.size.toShort()).putShort(entries.size.toShort())
            .putInt((position - offset).toInt()).putInt(offset.toInt()).putShort(0).array()
        writer.writeAt(position, end, 0, end.size)
        writer.channel.close()
        inputApkFile.clearCache()
        // The signer keeps the alignment written here.
        signer.setInputApk(unsigned).setOutputApk(outputApk).setAlignmentPreserved(true).build().sign()
        tmpAPKDir.deleteRecursively()
    }
}
