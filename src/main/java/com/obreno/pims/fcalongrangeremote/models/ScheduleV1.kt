/*
 * Describes a weekday or weekend charge window, with start and end times held as plain strings.
 */
package com.obreno.pims.fcalongrangeremote.models

data class ScheduleV1(
    val enableChargeSchedule: EnableChargeSchedule,
    val scheduleType: ScheduleType,
    val chargeUntilFull: Boolean,
    val scheduleStartTime: String,
    val scheduleEndTime: String,
)
