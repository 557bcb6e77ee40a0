/*
 * Lists enable, disable and remove actions with their lowercase string values.
 */
package com.obreno.mmx.pushnotification.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class EventAction(override val value: String) : EnumValue {
    Enable("enable"),
    Disable("disable"),
    Remove("remove");
}
