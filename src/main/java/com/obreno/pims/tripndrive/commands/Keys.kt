/*
 * Names the statistics a caller can request. Each key carries its string value and, through
 * toDBFieldName, a column name.
 */
package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class Keys(override val value: String) : EnumValue {
    DURATION("duration"),
    CONSUMPTION("consumption"),
    DISTANCE("distance"),
    COUNT("count");

    // Maps the key to the matching database column name
    fun toDBFieldName(): String =
        when (this) {
            // Only DURATION and CONSUMPTION have column names that differ from their string
            // values.
            DURATION -> "travelTime"
            CONSUMPTION -> "fuelConsumption"
            DISTANCE -> "distance"
            COUNT -> "count"
        }
}
