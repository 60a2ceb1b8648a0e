package cn.valretra.sckit.bean

import f2.c_2
import n2.a_2
import java.io.Serializable

@a_2(tableName = "saved_classes")
class SavedClassesInfo : Serializable {

    @c_2(columnName = "id", generatedId = true)
    var id = 0

    @c_2(columnName = "name")
    var name: String = ""

    @c_2(columnName = "remark")
    var remark: String = ""

    @c_2(columnName = "classCount")
    var classCount = 0
}
