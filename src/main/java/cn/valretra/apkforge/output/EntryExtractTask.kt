/*
 * Checks one entry of the input APK for an embedded archive. Entries that look like ZIP data or
 * end in .apk are copied under tmpAPKDir/extract, opened as an ApkArchive and compared with the
 * input APK through ZipMergeState.isSimilarArchive. A match stores the entry, the copied file and
 * the matched headers in the shared ZipMergeState and marks it done. Each run adds one to the
 * shared counter, and a run that finds the count at total also marks the state done.
 */
package cn.valretra.apkforge.output

import cn.valretra.apkarchive.ApkArchive
import java.io.File
import java.io.FileOutputStream
import java.io.FilterInputStream
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import app.activity.CommonUtils
import zip.ApkEntry

class EntryExtractTask(
    val input: FilterInputStream,
    val header: ByteArray,
    val entry: ApkEntry,
    val context: ApkWriter,
    val state: ZipMergeState,
    val counter: Ref.ObjectRef<AtomicInteger>,
    val total: Int
) : Runnable {
    override fun run() {
        val entryName = entry.name
        try {
        // Only the first four bytes of header are inspected, so it must hold at least four. A
        // short read leaves the rest of the array unchanged.
        input.read(header)
        input.close()

        val magic = mutableListOf<String>()
        // Each byte becomes two uppercase hex digits, so the four bytes join into an
        // eight-character string.
        for (i in 0..3) {
            magic.add(String.format("%02X", header[i]).uppercase(Locale.ROOT))
        }

        val extractDir = File(context.tmpAPKDir, "extract")
        val outFile = File(extractDir, entryName)
        // Candidates start with the ZIP local file header signature or have a .apk name.
        // isWithin skips names whose output path would fall outside extractDir.
        if ((magic.joinToString("").startsWith("504B0304") || entryName.endsWith(".apk")) && isWithin(extractDir, outFile)) {
            val stream = context.getInputApkFile().openEntryStream(entry, null)!!
            outFile.parentFile.mkdirs()
            val out = FileOutputStream(outFile)
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val read = stream.read(buffer)
                if (read <= 0) break
                out.write(buffer, 0, read)
            }
            stream.close()
            out.close()

            try {
                val nested = ApkArchive(outFile)
                val freshEntries = LinkedHashMap<String?, Any?>()
                // freshEntries gathers the header data of matching entries and is merged into the
                // state only when the archives match.
                val isSame = ZipMergeState.isSimilarArchive(context.getInputApkFile(), nested, freshEntries)
                if (isSame) {
                    state.mergedEntry = entry
                    state.extractedFile = outFile
                    state.entryMap.putAll(freshEntries)
                    CommonUtils.logCallerLocation("same zip->" + entryName)
                    ZipMergeState.markDone(state)
                }
            } catch (e: Throwable) {
                // archives that cannot be read or compared are ignored
            }
        }
        } finally {
            // Non-candidates, unreadable archives and failed tasks are counted too, so done is
            // reached once all total tasks have finished.
            counter.element!!.getAndAdd(1)
            if (counter.element!!.get() >= total) {
                ZipMergeState.markDone(state)
            }
        }
    }

    private fun isWithin(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalFile.toPath()
        val filePath = file.canonicalFile.toPath()
        return filePath != basePath && filePath.startsWith(basePath)
    }
}
