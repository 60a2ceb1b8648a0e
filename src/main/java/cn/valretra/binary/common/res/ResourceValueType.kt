/*
 * fromCode scans the constants in order and throws IllegalArgumentException for a byte that no
 * constant carries.
 */
package cn.valretra.binary.common.res

/** The data type of a typed value (Res_value.dataType). */
enum class ResourceValueType(val code: Byte) {
    NULL(0x00), REFERENCE(0x01), ATTRIBUTE(0x02), STRING(0x03), FLOAT(0x04), DIMENSION(0x05),
    FRACTION(0x06), DYNAMIC_REFERENCE(0x07), DYNAMIC_ATTRIBUTE(0x08), INT_DEC(0x10), INT_HEX(0x11),
    INT_BOOLEAN(0x12), INT_COLOR_ARGB8(0x1c), INT_COLOR_RGB8(0x1d), INT_COLOR_ARGB4(0x1e),
    INT_COLOR_RGB4(0x1f);

    companion object {
        fun fromCode(code: Byte): ResourceValueType =
            entries.firstOrNull { it.code == code } ?: throw IllegalArgumentException("unknown value type: $code")
    }
}
