/*
 * Writes byte ranges into a newly created output file at offsets chosen by the caller, and adds
 * each range's length to the session's shared byte counter.
 */
package cn.valretra.apkforge.output

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class ChunkWriter @Throws(IOException::class) constructor(
    @JvmField val session: ApkWriter,
    @JvmField val extraInfo: ZipMergeState,
    outputFile: File,
) : common.ActivityResultHandler.Writer {
    /**
     * With CREATE_NEW, construction throws if the file already exists, so an existing output is
     * never overwritten.
     */
    @JvmField
    val channel: FileChannel = FileChannel.open(
        Paths.get(outputFile.absolutePath),
        StandardOpenOption.WRITE,
        StandardOpenOption.CREATE_NEW,
    )

    @JvmField
    var pendingCount = 0

    @JvmField
    var position: Long = 0

    /**
     * True only when the merge state carries a merged entry.
     */
    @JvmField
    val hasExtraInfo = extraInfo.mergedEntry != null

    @JvmField
    val pendingWrites = ConcurrentHashMap<Any, Any>()

    @JvmField
    val lock = ReentrantLock()

    @JvmField
    val drained: Condition = lock.newCondition()

    /** Writes [len] bytes of [bs] from [off] at absolute file position [pos] and counts them. */
    @Throws(IOException::class)
    override fun writeAt(pos: Long, bs: ByteArray, off: Int, len: Int) {
        val buf = ByteBuffer.allocate(len)
        buf.put(bs, off, len)
        // Flip resets position to 0 and limit to len, so the write sends exactly the copied slice.
        buf.flip()
        // A positional write leaves the channel's own position unchanged, so each write lands at
        // its own offset.
        channel.write(buf, pos)
        // For example, writeAt(100, bs, 4, 16) adds 16 to the counter.
        session.writtenBytes.getAndAdd(len.toLong())
    }
}
