/*
 * Holds the lock-guarded state shared by the tasks searching for a nested archive that matches the
 * input APK. It also provides the archive similarity test and the completion signal.
 */
package cn.valretra.apkforge.output

import cn.valretra.apkarchive.ApkArchive
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import app.activity.CommonUtils
import zip.ApkEntry

class ZipMergeState(context: ApkWriter) {
    val context: ApkWriter = context
    var done: Boolean = false
    var enabled: Boolean = true
    val entryMap: ConcurrentHashMap<String?, Any?> = ConcurrentHashMap<String?, Any?>()
    var extractedFile: File? = null
    val lock: ReentrantLock = ReentrantLock()
    var mergedEntry: ApkEntry? = null
    val readyCondition: Condition = lock.newCondition()
    var started: Boolean = false
    val doneCondition: Condition = lock.newCondition()

    // State of the search for a nested archive whose entries match the input APK

    companion object {
        // Counts entries of existing that appear in incoming with the same method, compressed size
        // and CRC, and stores each match's header data in outEntryMap. For example, 6 matches out
        // of 10 entries give 0.6 and return true. An empty existing archive gives 0/0 = NaN, which
        // fails the comparison and returns false.
        fun isSimilarArchive(existing: ApkArchive, incoming: ApkArchive, outEntryMap: LinkedHashMap<String?, Any?>): Boolean {
            val total = existing.apkEntryMap.size
            var sameCount = 0

            for (apkEntry in existing.getEntries()) {
                val otherEntity = incoming.apkEntryMap[apkEntry.name] ?: continue

                if (apkEntry.name == otherEntity.name
                    && apkEntry.method == otherEntity.method
                    && apkEntry.compressedSize == otherEntity.compressedSize
                    && apkEntry.crc == otherEntity.crc
                ) {
                    sameCount++

                    val otherChunk = incoming.entryHeaders[otherEntity.name]
                    outEntryMap.put(otherEntity.name, otherChunk!!.data)
                }
            }

            val sameRatio = sameCount.toFloat() / total
            CommonUtils.logCallerLocation("samePercent->" + sameRatio)
            if (sameRatio >= 0.6) return true


            return false
        }

        // Sets done and wakes one waiter on doneCondition while holding the lock. It may be called
        // more than once for a single search.
        fun markDone(state: ZipMergeState) {
            val lock = state.lock
            lock.lock()
            state.done = true
            state.doneCondition.signal()
            lock.unlock()
        }
    }
}
