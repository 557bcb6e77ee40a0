/*
 * Decides whether it is daytime now at a location, using today's official sunrise and sunset in
 * the device's default time zone.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.utils

import android.location.Location
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator
import java.util.Calendar
import java.util.TimeZone

object DayNightUtils {
    fun isDay(location: Location): Boolean = SunriseSunsetCalculator(
        com.luckycatlabs.sunrisesunset.dto.Location(location.latitude, location.longitude),
        TimeZone.getDefault()
    ).let {
        val today = Calendar.getInstance()
        val sunrise = it.getOfficialSunriseCalendarForDate(today)
        val sunset = it.getOfficialSunsetCalendarForDate(today)
        // No sunrise or sunset on this date (polar day or polar night) is treated as night.
        if (sunrise == null || sunset == null) return@let false

        // Both ends are inclusive, so the exact sunrise or sunset instant counts as day.
        sunrise.timeInMillis <= today.timeInMillis && today.timeInMillis <= sunset.timeInMillis
    }

    /**
     * Because missing sunrise or sunset makes isDay false, polar day and polar night both report
     * night here.
     */
    fun isNight(location: Location): Boolean = !isDay(location)
}
