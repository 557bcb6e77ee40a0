/*
 * Maps two set actions to the string each constant exposes.
 */
package com.obreno.pims.fcatripndrive.data.enum_

import com.obreno.mmx.foundation.extensions.EnumValue

enum class CommandSetAction(override val value: String): EnumValue {
    TRIPREPORTS("tripReports"),
    EDIT("edit");
}
