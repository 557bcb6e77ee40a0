/*
 * Lists the command type names, each paired with the string value it exposes through EnumValue.
 */
package com.obreno.pims.fcalongrangeremote.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Value strings keep their mixed case, such as "chargeDeferredTime".
 */
internal enum class CommandType constructor(override val value: String) : EnumValue {
    AIRCONDITIONING("airconditioning"),
    PRECONDITIONING("preconditioning"),
    WARNING("warning"),
    CHARGE("charge"),
    DOORS("doors"),
    CHARGEDEFERREDTIME("chargeDeferredTime"),
    ENGINE("engine"),
    COMFORT("comfort"),
    HORN("horn"),
    CLEAR_DATA("clearData"),
    POSITION("position")

}
