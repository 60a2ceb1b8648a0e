/*
 * Turns an activation code's type into a display label from the current locale's strings; the two
 * custom types read their number from extraData and format it into a localized template.
 */
@file:JvmName("ActivationCodeKt")

package cn.valretra.sckit.entity

import cn.valretra.sckit.entity.ActivationCodeType.Annually
import cn.valretra.sckit.entity.ActivationCodeType.CustomDays
import cn.valretra.sckit.entity.ActivationCodeType.CustomFundForAgent
import cn.valretra.sckit.entity.ActivationCodeType.Monthly
import cn.valretra.sckit.entity.ActivationCodeType.Quarterly
import app.locale.StringResources

fun ActivationCode.getCodeTypeString(): String {
    return when (type) {
        Annually -> {
            StringResources.current().annually()
        }
        Quarterly -> {
            StringResources.current().quarterly()
        }
        Monthly -> {
            StringResources.current().monthly()
        }
        CustomDays -> {
            // A null extraData gives 0, and a non-numeric string throws NumberFormatException; for
            // example "30" gives 30.
            val days = extraData?.toInt() ?: 0
            String.format(StringResources.current().daysCount(), days)
        }
        CustomFundForAgent -> {
            val funds = extraData?.toInt() ?: 0
            String.format(StringResources.current().dollarsAmount(), funds)
        }
        else -> {
            "unknown type"
        }
    }
}
