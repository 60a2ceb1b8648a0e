/*
 * Persists a named, annotated group of saved classes as the ORMLite "saved_classes" table. It
 * stores a generated id, a name, a remark and the number of classes the group holds.
 */
package cn.valretra.sckit.bean

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "saved_classes")
class SavedClassesInfo : Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    var id = 0

    @DatabaseField(columnName = "name")
    var name: String = ""

    @DatabaseField(columnName = "remark")
    var remark: String = ""

    @DatabaseField(columnName = "classCount")
    var classCount = 0
}
