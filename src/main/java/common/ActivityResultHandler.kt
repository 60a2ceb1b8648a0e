package common

import kotlin.jvm.internal.Ref

/**
 * Given to an entry stream by the APK writer: the raw bytes the stream hands out are also written
 * through [writer] at [offset] (a Ref.LongRef), which moves past them.
 */
class ActivityResultHandler(variant: Int, val writer: Any?, val offset: Any?) {
    fun onByte(b: Byte) = write(byteArrayOf(b), 0, 1)

    fun write(b: ByteArray, off: Int, len: Int) {
        val position = offset as Ref.LongRef
        (writer as Writer).writeAt(position.element, b, off, len)
        position.element += len
    }

    /** Writes at absolute positions, as the APK writer's output does. */
    fun interface Writer {
        fun writeAt(pos: Long, bs: ByteArray, off: Int, len: Int)
    }
}
