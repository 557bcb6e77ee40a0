package com.obreno.pims.fcalongrangeremote.models

/**
 * Object with booleans representing days of the week
 */
data class ScheduledDays(
    val sunday: Boolean,
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean
)
