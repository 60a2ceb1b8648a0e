/*
 * Checks the binary-XML manifest reader and the APK archive reader against the resource APK the
 * build leaves in target/android. manifestBytes pulls AndroidManifest.xml out through ApkArchive,
 * and parse feeds those bytes to an AxmlParser. The tests then read the parsed chunks either
 * directly or through ManifestReader. Two tests splice or corrupt the bytes before parsing,
 * walking the chunk list by each chunk's size field, and one compares ApkArchive entry by entry
 * with java.util.zip.ZipFile.
 */
package cn.valretra.axml

import app.seekable.SeekableByteArrayStream
import cn.valretra.apkarchive.ApkArchive
import cn.valretra.binary.common.res.ResourceValueType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xml.XmlStartElement
import xml.XmlTypedValueChunk
import chunk.PoolString
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipFile

/** Reads the manifest of the resource APK the build makes from src/main/AndroidManifest.xml. */
@RunWith(RobolectricTestRunner::class)
class ManifestReaderTest {
    private val apk = File("target/android/resources.ap_")

    private fun manifestBytes(): ByteArray {
        val archive = ApkArchive(apk)
        val entry = archive.getEntries().first { it.name == "AndroidManifest.xml" }
        // The null second argument goes to openEntryStream, and the !! makes a missing stream fail
        // the test. The stream is read to the end and closed before clearCache runs on the
        // archive.
        val bytes = archive.openEntryStream(entry, null)!!.use { it.readBytes() }
        archive.clearCache()
        return bytes
    }

    private fun parse(bytes: ByteArray) = AxmlParser().apply { parseChunks(SeekableByteArrayStream(bytes)) }

    /**
     * Throws NoSuchElementException when the element has no attribute of that name, so a missing
     * attribute fails the test.
     */
    private fun XmlStartElement.attr(name: String) = attributes.first { it.attributeName() == name }

    private fun elements(parser: AxmlParser, name: String) =
        parser.chunks.filterIsInstance<XmlStartElement>().filter { it.getProperty("name") == name }

    @Test
    fun manifestOfTheBuiltApk() {
        val parser = parse(manifestBytes())
        val reader = ManifestReader(parser)
        assertEquals(24, reader.getMinSdkVersion())
        // targetSdkVersion is read from the raw typed value rather than through ManifestReader,
        // and must be a decimal integer, 34.
        val target = reader.usesSdkElement.attr("targetSdkVersion").typedValue
        assertEquals(ResourceValueType.INT_DEC, ResourceValueType.fromCode(target.dataType))
        assertEquals(34, target.data)

        val manifest = elements(parser, "manifest").single()
        assertEquals("cn.valretra.sckit", manifest.stringPool.getString(manifest.attr("package").rawValueIndex))
        val names = { tag: String -> elements(parser, tag).map { it.stringPool.getString(it.attr("name").rawValueIndex) } }
        assertTrue(names("activity").contains("cn.valretra.sckit.activity.MainActivity"))
        // The parsed activity count must equal how often the literal text "<activity " (tag name
        // followed by a space) appears in the source manifest.
        assertEquals(Regex("<activity ").findAll(java.io.File("src/main/AndroidManifest.xml").readText()).count(), names("activity").size)
        assertTrue(names("uses-permission").contains("android.permission.INTERNET"))
        assertEquals(listOf("cn.valretra.sckit.MyApp"), names("application"))
    }

    @Test
    fun textNodesKeepTheirText() {
        val bytes = manifestBytes()
        val index = parse(bytes).stringPoolChunk.strings.indexOfFirst { it.value == "cn.valretra.sckit" }
        // a text node typed as a string (CDATA chunk, 28 bytes) before the first end element
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        // Offset 8 skips the document's own header. Each step adds the current chunk's size read
        // at pos+4, so pos stops on the first chunk of type 0x0103, the end element named above.
        var pos = 8
        while (buffer.getShort(pos).toInt() != 0x0103) pos += buffer.getInt(pos + 4)
        val cdata = ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN).putShort(0x0104).putShort(16).putInt(28)
            .putInt(1).putInt(-1).putInt(index).putShort(8).put(0).put(3).putInt(index).array()
        val withText = bytes.copyOf(pos) + cdata + bytes.copyOfRange(pos, bytes.size)
        // The total size in the document header at offset 4 is rewritten so it covers the 28
        // inserted bytes.
        ByteBuffer.wrap(withText).order(ByteOrder.LITTLE_ENDIAN).putInt(4, withText.size)
        val text = parse(withText).chunks.filterIsInstance<XmlTypedValueChunk>().single()
        assertEquals("cn.valretra.sckit", text.getProperty("text"))
        assertEquals("cn.valretra.sckit", (text.getProperty("string") as PoolString).value)
    }

    @Test
    fun entriesReadLikeZipFile() {
        val archive = ApkArchive(apk)
        // The entry counts must match first. Then, for both names, the CRC and the full read-back
        // content must match what ZipFile gives.
        ZipFile(apk).use { zip ->
            assertEquals(zip.size(), archive.getEntries().size)
            // one deflated entry and one stored one
            for (name in listOf("AndroidManifest.xml", "assets/ic_launcher.png")) {
                val entry = archive.apkEntryMap[name]!!
                assertEquals(zip.getEntry(name).crc, entry.crc)
                val expected = zip.getInputStream(zip.getEntry(name)).use { it.readBytes() }
                assertArrayEquals(expected, archive.openEntryStream(entry, null)!!.use { it.readBytes() })
            }
        }
        archive.clearCache()
    }

    @Test
    fun faultsAreRejected() {
        // an archive cut before its end record is no zip
        val cut = File.createTempFile("cut", ".apk")
        // Keeping only the first 4000 bytes drops the end-of-central-directory record, which sits
        // at the tail of the archive.
        cut.writeBytes(apk.readBytes().copyOf(4000))
        try {
            ApkArchive(cut)
            fail()
        } catch (e: RuntimeException) {
            assertEquals("invalid zip file", e.message)
        }
        // a central directory record with a damaged signature rejects the archive, not just the entry
        val damaged = apk.readBytes()
        // ISO-8859-1 maps each byte to one char, so the string index equals the byte offset. The
        // fourth byte of the last central-directory signature becomes 9.
        damaged[String(damaged, Charsets.ISO_8859_1).lastIndexOf("PK\u0001\u0002") + 3] = 9
        cut.writeBytes(damaged)
        try {
            ApkArchive(cut)
            fail()
        } catch (e: RuntimeException) {
            assertEquals("invalid zip file", e.message)
        }
        // an element whose size runs past the document
        val bytes = manifestBytes()
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        var pos = 8
        while (buffer.getShort(pos).toInt() != 0x0102) pos += buffer.getInt(pos + 4)
        // The first start element (0x0102) is given a size equal to the whole document's. Starting
        // from a nonzero offset, that runs past the end, and the parser must reject it with an
        // "error seek size" message.
        buffer.putInt(pos + 4, bytes.size)
        try {
            parse(bytes)
            fail()
        } catch (e: RuntimeException) {
            assertTrue(e.message!!.startsWith("error seek size"))
        }
    }
}
