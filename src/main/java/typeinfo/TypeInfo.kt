package typeinfo

import kotlin.reflect.d_2
import kotlin.reflect.z_2

// TypeInfo 类用于存储类型信息
class TypeInfo(
    // Kotlin 类型信息
    val type: d_2,
    // 可选的类型信息，非空时优先用于比较和哈希
    val javaType: z_2?
) {
    // 重写 equals 方法，用于比较两个 TypeInfo 对象是否相等
    override fun equals(other: Any?): Boolean {
        // Identical references are equal without looking at either field.
        if (this === other) return true // 如果两个对象引用相同，返回 true
        if (other !is TypeInfo) return false // 如果 other 不是 TypeInfo 类型，返回 false
        // When javaType is set it alone decides equality and type is ignored, which matches
        // hashCode.
        return if (javaType == null) {
            if (other.javaType == null) {
                type == other.type // 如果两个对象的 javaType 都为 null，则比较它们的 type 属性
            } else {
                // Reached only when this javaType is null and the other one is not.
                false // 如果两个对象的 javaType 不全为 null，则返回 false
            }
        } else {
            javaType == other.javaType // 如果两个对象的 javaType 不全为 null，则比较它们的 javaType 属性
        }
    }

    // 重写 hashCode 方法，用于生成对象的哈希码
    override fun hashCode(): Int = javaType?.hashCode() ?: type.hashCode()

    // 重写 toString 方法，用于生成对象的字符串表示
    override fun toString(): String = "TypeInfo(${javaType ?: type})"
}
