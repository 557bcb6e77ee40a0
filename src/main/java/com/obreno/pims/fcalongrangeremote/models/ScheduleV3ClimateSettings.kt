package com.obreno.pims.fcalongrangeremote.models

/**
 * Climate settings
 */
data class ScheduleV3ClimateSettings(
    val celsius: Double?,
    val fahrenheit: Int?
)
