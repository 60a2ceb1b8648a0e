package app.archive.io

import cn.valretra.binary.common.pool.PoolObjectFactory
import cn.valretra.binary.common.pool.ValueHolder
import kotlin.concurrent.withLock

/**
 * The buffer an entry stream reads through: an array from the archive's pool (a new one when the
 * pool is empty), filled from the archive at the stream's place.
 */
class ReadBuffer(private val stream: EntryInputStream) {
    val bytes: ByteArray = stream.archive.objectPool512K.let { pool ->
        (pool.lock.withLock { pool.available.poll() } as ValueHolder?)?.v as ByteArray?
    } ?: ByteArray(PoolObjectFactory.SIZE)
    var pos = 0
    var limit = -1

    init {
        fill()
    }

    /** Reads up to the stream's buffer size from archive offset localHeaderLengthSkipped + position. */
    fun fill() {
        val offset = stream.localHeaderLengthSkipped.toLong() + stream.position
        val count = minOf(minOf(stream.bufferSize, bytes.size).toLong(), stream.archive.reader.length - offset)
        limit = if (count <= 0) -1 else stream.source.readAt(offset, bytes, count.toInt())
        pos = 0
    }
}
