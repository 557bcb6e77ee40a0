/*
 * Maps two get actions to the string values each constant exposes.
 */
package com.obreno.pims.fcatripndrive.data.enum_

import com.obreno.mmx.foundation.extensions.EnumValue

enum class CommandGetAction(override val value: String): EnumValue {
    ECOCOACHING("Ecocoaching"),
    TRIPREPORTS("tripReports");
}
