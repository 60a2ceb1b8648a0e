/*
 * Stores a signing keystore's location and credentials as the ORMLite "keystore" table. It turns
 * them into one encrypted binary package for a task. getBytes supplies the key file, and
 * getUploadBytes decrypts it with the alias. The same method gathers the credentials and sign
 * flags as named byte blocks, writes a header, an entry table and the blocks, then encrypts the
 * result with the task key.
 */
package cn.valretra.sckit.bean

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import pack.ActivityResultHandler
import pack.PackEntry
import security.AppDatabase
import java.io.DataOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.Serializable
import java.nio.charset.StandardCharsets

@DatabaseTable(tableName = "keystore")
open class KeystoreBean : Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    var id = 0

    @DatabaseField(columnName = "storeType")
    var storeType = 0

    @DatabaseField(columnName = "path")
    var path: String = ""

    @DatabaseField(columnName = "password")
    var password: String = ""

    @DatabaseField(columnName = "alias")
    var alias: String = ""

    @DatabaseField(columnName = "aliasPassword")
    var aliasPassword: String = ""


    /**
     * Reads the file at path. A missing or unreadable file is logged and yields null.
     */
    open fun getBytes(): ByteArray? {
        val file = File(path)
        return try {
            file.readBytes()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Both maps are LinkedHashMaps, so every loop over dataMap.keys sees the same insertion order.
     * The entry records and data blocks therefore line up.
     */
    fun getUploadBytes(taskKey: String, v1SignEnabled: Boolean, v2SignEnabled: Boolean): ByteArray? {
        val builder = ActivityResultHandler(0, false)
        val dataMap = LinkedHashMap<String, ByteArray>()
        builder.dataMap = dataMap
        val entryMap = LinkedHashMap<String, PackEntry>()
        builder.entryMap = entryMap
        builder.putString("password", password)
        builder.putString("alias", alias)
        builder.putString("aliasPassword", aliasPassword)
        // A null from getBytes throws here, before anything is written.
        val keyBytes = getBytes()!!
        dataMap["keyBytes"] = AppDatabase.decryptBytes(alias, keyBytes)
        builder.putString("v1SignEnabled", v1SignEnabled.toString())
        builder.putString("v2SignEnabled", v2SignEnabled.toString())
        // Runs only after all values are in dataMap, so each entry gets its final byte length.
        for (name in dataMap.keys) {
            val bytes = dataMap[name]
            val entry = PackEntry()
            entry.name = name
            entry.length = bytes!!.size
            entryMap[name] = entry
        }

        // Layout: header (magic, total size, entry count), one record per entry
        // (magic, name length, data offset, data length, name), then the data blocks.
        val output = ByteArrayOutputStream()
        val writer = DataOutputStream(output)
        // The header is 10 bytes (int, int, short), so data begins after the header plus the entry
        // table.
        val dataOffset = builder.entryTableSize() + 10
        var dataSize = 0
        for (bytes in dataMap.values) {
            dataSize += bytes.size
        }
        val count = dataMap.size.toShort()
        val headerStream = ByteArrayOutputStream()
        val headerWriter = DataOutputStream(headerStream)
        headerWriter.writeInt(15663185)
        // The size field is the data start plus all block lengths, which covers the whole package
        // when the table size matches the records written below.
        headerWriter.writeInt(dataOffset + dataSize)
        headerWriter.writeShort(count.toInt())
        headerStream.close()
        writer.write(headerStream.toByteArray())

        // Offsets count from the start of the package. For example, if keyBytes is 2000 bytes, the
        // block after it starts 2000 bytes further on.
        var offset = builder.entryTableSize() + 10
        val blocks = ArrayList<ByteArray>()
        for (name in dataMap.keys) {
            val bytes = dataMap[name]!!
            val entry = entryMap[name]!!
            entry.offset = offset
            val entryStream = ByteArrayOutputStream()
            val entryWriter = DataOutputStream(entryStream)
            val nameBytes = entry.name.toByteArray(StandardCharsets.UTF_8)
            // Each record is 14 fixed bytes plus the UTF-8 name. The name length is written as a
            // short.
            entryWriter.writeInt(15663201)
            entryWriter.writeShort(nameBytes.size)
            entryWriter.writeInt(entry.offset)
            entryWriter.writeInt(entry.length)
            entryWriter.write(nameBytes)
            entryStream.close()
            writer.write(entryStream.toByteArray())
            blocks.add(bytes)
            offset += bytes.size
        }
        for (bytes in blocks) {
            writer.write(bytes)
        }
        output.close()
        val packed = output.toByteArray()
        // Encrypts the finished package with the task key, not with the alias.
        return AppDatabase.encryptBytes(taskKey, packed)
    }
}
