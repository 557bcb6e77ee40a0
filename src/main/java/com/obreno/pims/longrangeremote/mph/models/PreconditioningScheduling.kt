/*
 * Describes one preconditioning schedule entry; Gson reads and writes occurrence under the JSON
 * key "occurence". equals, hashCode and toString are overridden so the nullable occurrence array
 * counts by content, which lets PrecondInformation compare whole schedule arrays.
 */
package com.obreno.pims.longrangeremote.mph.models

import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.enums.Recurrence
import java.util.Arrays

data  class PreconditioningScheduling(
        val isEnabled: Boolean = false,
        @SerializedName("occurence")
        val occurrence: Array<String>? = null,
        val recurrence: Recurrence? = null,
        val hour: Int = 0,
        val minutes: Int = 0,
        val slot: Int = 0){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PreconditioningScheduling

        if (isEnabled != other.isEnabled) return false
        // Both null counts as equal and exactly one null as unequal; otherwise strings are
        // compared in order, so ["a","b"] differs from ["b","a"].
        if (occurrence != null) {
            if (other.occurrence == null) return false
            if(!Arrays.equals(occurrence, other.occurrence)) return false
        } else if (other.occurrence != null) return false
        if (recurrence != other.recurrence) return false
        if (hour != other.hour) return false
        if (minutes != other.minutes) return false
        if (slot != other.slot) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        // A null array hashes to 0, consistent with the null branch in equals.
        result = 31 * result + (occurrence?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (recurrence?.hashCode() ?: 0)
        result = 31 * result + hour.hashCode()
        result = 31 * result + minutes.hashCode()
        result = 31 * result + slot.hashCode()
        return result
    }

    override fun toString(): String {
        // Arrays.toString yields "null" when occurrence is missing, so printing never throws.
        return "PreconditioningScheduling(isEnabled=$isEnabled, occurrence=${Arrays.toString(occurrence)}, recurrence=$recurrence, hour=$hour, minutes=$minutes, slot=$slot)"
    }
}
