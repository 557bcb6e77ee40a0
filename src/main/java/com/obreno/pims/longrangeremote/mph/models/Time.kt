package com.obreno.pims.longrangeremote.mph.models

import java.util.Locale

data class Time(
    val hours: Int,
    val minutes: Int
) {

    /**
     * Converts the time period to an ISO8601 string
     *
     * @return formatted string like "PT2H15M"
     */
    override fun toString(): String {
        // Zero or negative parts are left out, and if both are, the result is "PT0S"; e.g. Time(0,
        // 45) gives "PT45M".
        return if (hours > 0 && minutes > 0) {
            String.format(Locale.getDefault(), "PT%dH%dM", hours, minutes)
        } else if (hours > 0) {
            String.format(Locale.getDefault(), "PT%dH", hours)
        } else if (minutes > 0) {
            String.format(Locale.getDefault(), "PT%dM", minutes)
        } else {
            "PT0S"
        }
    }
}
