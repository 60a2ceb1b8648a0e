/*
 * Lists activation code types, which Jackson serializes as their integer code; all types except
 * CustomFundForAgent are VIP time types.
 */
package cn.valretra.sckit.entity

import com.fasterxml.jackson.annotation.JsonValue

enum class ActivationCodeType(@field:JsonValue val code: Int) {

    Annually(1001),
    Quarterly(1002),
    Monthly(1003),
    CustomDays(1004),
    CustomFundForAgent(1005);

    fun isVIPTimeType(): Boolean {
        return code in listOf(Annually.code, Quarterly.code, Monthly.code, CustomDays.code)
    }
}
