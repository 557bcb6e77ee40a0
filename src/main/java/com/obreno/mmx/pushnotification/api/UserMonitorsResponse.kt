package com.obreno.mmx.pushnotification.api

import com.google.gson.annotations.SerializedName

/**
 * Custom equals implementation to compare only the monitors of the embedded data
 */
data class UserMonitorsResponse(
    @SerializedName("_embedded")
    val embedded: MonitorsEmbedded
) {
    /**
     * Custom equals that only compares the monitor lists
     */
    override fun equals(other: Any?): Boolean {
        // Null, or any object that is not a UserMonitorsResponse, is never equal.
        if (other !is UserMonitorsResponse) return false
        // Other embedded fields are ignored, so equal monitor lists mean equal responses.
        return this.embedded.monitors == other.embedded.monitors
    }

    /**
     * Hash of the monitor list of the embedded data
     */
    override fun hashCode(): Int {
        return embedded.monitors.hashCode()
    }
}
