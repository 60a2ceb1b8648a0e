/*
 * Opens an APK as a ZIP archive and indexes its central directory so entries can later be
 * streamed. The constructor scans backward from the end of the file for the end-record signature
 * and checks the directory bounds. It copies the directory into memory and hands each 46-byte
 * fixed header plus its variable tail to an EntryParseTask on an eight-thread pool. It holds lock
 * while waiting on parsedCondition until parsedCount equals entryCount, and fails if parseError is
 * set. openEntryStream later finds the cached header by entry name and wraps the shared reader,
 * inflating deflated entries.
 */
package cn.valretra.apkarchive

import app.archive.io.EntryInputStream
import common.ActivityResultHandler
import cn.valretra.binary.common.pool.ObjectPool
import cn.valretra.binary.common.pool.PoolObjectFactory
import zip.ApkEntry
import entry.CachedEntry
import entry.EntryData
import entry.EntryParseTask
import app.activity.CommonUtils
import app.seekable.RandomAccessFileStream
import app.seekable.SeekableByteArrayStream
import java.io.File
import java.io.FilterInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import java.util.zip.ZipEntry
import kotlin.concurrent.withLock
import kotlin.random.Random

// ApkArchive 类，负责对 Apk 文件进行解析
class ApkArchive(file: File) {
    // 对象池
    val objectPool512K: ObjectPool by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Created on first access under synchronization, so clearCache also creates the pool if
        // nothing used it before.
        ObjectPool(PoolObjectFactory())
    }
    // 锁
    val lock = ReentrantLock()
    // condition
    val parsedCondition = lock.newCondition()
    // 已解析数量
    val parsedCount = AtomicInteger(0)
    // 条目头
    val entryHeaders = ConcurrentHashMap<String, CachedEntry>()
    // 条目名
    val entryNames = ConcurrentHashMap<Long, EntryData>()
    // Apk 条目映射
    val apkEntryMap = ConcurrentHashMap<String, ApkEntry>()
    // 读取器
    val reader: SeekableByteArrayStream
    // 条目数量
    val entryCount: Int
    // A central directory record that failed to parse; the archive is then rejected
    @Volatile
    var parseError: Exception? = null

    init {
        val path = file.absolutePath
        // 创建随机访问文件
        val randomAccessFile = RandomAccessFile(path, "r")
        File(path)
        val fileStream = RandomAccessFileStream(randomAccessFile)
        // 初始化读取器的状态
        val seekableReader = SeekableByteArrayStream()
        // The stream's fields are set by hand before delegating is switched on; length is taken
        // from the file stream's available() count first, and a failure there closes the file
        // before rethrowing.
        seekableReader.length = 0L
        seekableReader.position = 0L
        seekableReader.markPosition = -1L
        seekableReader.delegating = false
        seekableReader.source = fileStream
        try {
            seekableReader.length = fileStream.available().toLong()
        } catch (e: IOException) {
            randomAccessFile.close()
            throw RuntimeException(e)
        }
        seekableReader.delegating = true
        seekableReader.scratch = ByteArray(8)
        reader = seekableReader
        val fileLength = randomAccessFile.length()

        CommonUtils.logCallerLocation("start parseFile")

        // The lock is taken before any task is submitted; await further down releases it while
        // waiting, so code taking the same lock can signal parsedCondition.
        val parseCenterDirectoryExecutor = Executors.newFixedThreadPool(8)
        lock.lock()
        val time = System.currentTimeMillis()
        var endOfCentralDirectoryOffset = -1L
        var scannedBytes = 0

        // 从文件末尾开始，寻找中央目录结束记录的签名
        var offset = fileLength - 4
        // Probes one byte earlier on each pass: for a 100-byte file the first read is at offset
        // 96, then 95. The loop stops at the signature, below offset zero, past the scannedBytes
        // limit, or on a read error, leaving endOfCentralDirectoryOffset at -1 unless the
        // signature was found.
        while (true) {
            if (offset < 0L) {
                break
            }

            try {
                // 跳转到数据所在位置
                reader.seekTo(offset)
                val signature: Long = reader.readLittleEndianLong()
                if (signature == 101010256L) {
                    endOfCentralDirectoryOffset = offset
                    break
                }

                if (scannedBytes > 65557) {
                    break
                }

                scannedBytes++
            } catch (e: Exception) {
                e.printStackTrace()
                break
            }

            --offset
        }

        // 解析中央目录结构
        if (endOfCentralDirectoryOffset >= 0L) {
            // The three header values before the entry total are read only to move past them.
            reader.seekTo(endOfCentralDirectoryOffset)
            reader.readLittleEndianLong()   // 签名
            reader.readUnsignedShortLE()
            reader.readUnsignedShortLE()
            reader.readUnsignedShortLE()
            val totalEntries: Int = reader.readUnsignedShortLE()
            val centralDirectorySize: Long = reader.readLittleEndianLong()  // 中央目录结构大小
            val centralDirectoryOffset: Long = reader.readLittleEndianLong()  // 中央目录结构偏移
            // 中央目录结构必须位于中央目录结束记录之前
            if (centralDirectorySize < 0L || centralDirectoryOffset < 0L ||
                centralDirectoryOffset + centralDirectorySize > endOfCentralDirectoryOffset
            ) {
                // Rejects a directory that would overlap the end record: with the end record at
                // 1000, offset 900 and size 150 give 1050 > 1000, so the lock is released, the
                // pool stopped and the file closed before throwing.
                lock.unlock()
                parseCenterDirectoryExecutor.shutdown()
                randomAccessFile.close()
                throw RuntimeException("invalid zip file")
            }
            val commentLength: Int = reader.readUnsignedShortLE()  // 注释长度
            if (commentLength > 0) {
                val comment = ByteArray(commentLength)
                for (i in 0 until commentLength) {
                    comment[i] = reader.read().toByte()
                }

                val commentFinal = String(comment, StandardCharsets.UTF_8)
            }

            entryCount = totalEntries
            reader.seekTo(centralDirectoryOffset)
            // The whole directory is buffered in one array, with its size narrowed to Int, and
            // parsed from memory rather than the file.
            val centralDirectoryData = ByteArray(centralDirectorySize.toInt())
            reader.read(centralDirectoryData)
            val centralDirectoryStream = SeekableByteArrayStream(centralDirectoryData)


            // 解析每个条目
            for (entryIndex in 0 until entryCount) {
                val cachedEntry = CachedEntry()
                cachedEntry.fileName = ""

                // 分配长度为 46 的缓冲区
                val buffer = ByteBuffer.allocate(46).order(ByteOrder.LITTLE_ENDIAN)

                val remaining = buffer.remaining()
                val bytes = ByteArray(remaining)
                val read = centralDirectoryStream.read(bytes)
                if (read > 0) {
                    // 将数据放入缓冲区
                    buffer.put(bytes, 0, read)
                }
                // 跳过中央目录结构的字段
                buffer.position(28)
                // If fewer than 46 bytes were left, the unread part of the buffer stays zero. The
                // three lengths sit at bytes 28, 30 and 32; masking with 65535 turns a short read
                // as -1 into 65535. The buffer reaches the task at position 34.
                cachedEntry.fileNameLength = buffer.getShort().toInt() and 65535 // 文件名长度
                cachedEntry.extraFieldLength = buffer.getShort().toInt() and 65535 // 附加字段长度
                cachedEntry.commentLength = buffer.getShort().toInt() and 65535 // 文件注释长度
                // Name, extra field and comment are read as one tail, which moves the stream to
                // the next header: lengths 20, 0 and 0 mean 66 bytes consumed for this entry.
                val remainderBytes =
                    ByteArray(cachedEntry.fileNameLength + cachedEntry.extraFieldLength + cachedEntry.commentLength)
                centralDirectoryStream.read(remainderBytes)
                // 异步解析文件条目
                parseCenterDirectoryExecutor.execute(EntryParseTask(this, cachedEntry, buffer, remainderBytes))
            }

            centralDirectoryStream.closeAll()

            // Tasks finish in any order; parsedCount is rechecked after each wake-up, so a
            // spurious wake-up does not end the wait.
            while (parsedCount.get() != entryCount) {
                parsedCondition.await()
            }
            // One failed entry rejects the whole archive, with the stored exception as cause.
            parseError?.let {
                lock.unlock()
                parseCenterDirectoryExecutor.shutdown()
                randomAccessFile.close()
                throw RuntimeException("invalid zip file", it)
            }

            reader.seekTo(0L)
            lock.unlock()
            parseCenterDirectoryExecutor.shutdown()
            CommonUtils.logCallerLocation(
                "parseFile take time:" + (System.currentTimeMillis() - time) + "ms"
            )
        } else {
            randomAccessFile.close()
            throw RuntimeException("invalid zip file")
        }
    }

    // 清除缓存
    fun clearCache() {
        // Drops pooled objects and all three entry maps, then closes the shared reader that entry
        // streams read from.
        with(objectPool512K) {
            lock.withLock {
                available.clear()
            }
        }
        entryHeaders.clear()
        entryNames.clear()
        apkEntryMap.clear()
        reader.closeAll()
    }

    // 获取所有条目
    fun getEntries(): ArrayList<ApkEntry> {
        // Returns a new list that callers can change without touching apkEntryMap; its order
        // follows the concurrent map, not the directory.
        val entries = ArrayList<ApkEntry>()
        for (entry in apkEntryMap.values) {
            entries.add(entry)
        }

        return entries
    }


    // 打开条目流
    fun openEntryStream(apkEntry: ApkEntry, handler: ActivityResultHandler?): FilterInputStream? {
        // Any failure, including a name with no cached header, is printed and turned into a null
        // return.
        return try {
            // 创建条目阅读器
            val createEntryReader = createEntryReader(apkEntry, handler)
            val stream = if (apkEntry.method != ZipEntry.DEFLATED) {
                // 非 deflate 条目直接返回原始流
                createEntryReader
            } else {
                // 创建一个新的解压缩输入流
                val inflater = Inflater(true)
                // The Inflater runs in nowrap mode, matching ZIP entry data that has no zlib
                // header, and is fed 512 bytes of input at a time.
                object : InflaterInputStream(
                    createEntryReader,
                    inflater,
                    512
                ) {
                    // A caller-supplied Inflater is not ended by close, so its native memory is freed here.
                    override fun close() {
                        try {
                            super.close()
                        } finally {
                            inflater.end()
                        }
                    }
                }
            }
            stream
        } catch (th: Throwable) {
            // 打印调用栈跟踪
            th.printStackTrace()
            null
        }
    }

    // 创建条目阅读器
    fun createEntryReader(entry: ApkEntry, handler: ActivityResultHandler?): EntryInputStream {
        // 按条目名取出缓存的条目头
        val cachedEntry = entryHeaders[entry.name]!!
        // 根据压缩方法设置缓冲
        val bufferSize = if (entry.method == ZipEntry.STORED) {
            // Random(0) and Random(20) are seeded, so every call picks the same size: stored
            // entries get 24576 to 32768 bytes, deflated ones 131072 to 231424 bytes, in 1024-byte
            // steps.
            32768 - Random(0).nextInt(9) * 1024
        } else {
            131072 + Random(20).nextInt(99) * 1024
        }
        return EntryInputStream(this, reader, cachedEntry, bufferSize, handler)
    }
}
