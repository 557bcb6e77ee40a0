package com.obreno.pims.fcalongrangeremote.models

/**
 * Expand model that provide information about charging schedule
 *
 * @property isEnabled Is schedule enabled
 * @property startTime Charging start time in format Hour:Minute
 * @property endTime Charging end time in format Hour:Minute
 * @property occurrence Scheduled days
 */
data class ChargeDeferredTime(
        val isEnabled: Boolean,
        val startTime: String,
        val endTime: String,
        val occurrence: ScheduledDays
)
