package com.obreno.pims.fcalongrangeremote.models

/**
 * EV schedule, possibly with climate settings
 */
data class ScheduleV3(
    override val enableScheduleType: Boolean,
    override val scheduleType: ScheduleTypeV2,
    override val startTime: String,
    override val endTime: String,
    override val chargeToFull: Boolean,
    override val scheduledDays: ScheduledDays,
    override val repeatSchedule: Boolean,
    val climateSettings: ScheduleV3ClimateSettings? = null,
    val climateParameters: ScheduleV3ClimateParameters? = null
) :
    EvSchedule(
        enableScheduleType,
        scheduleType,
        startTime,
        endTime,
        chargeToFull,
        scheduledDays,
        repeatSchedule
    )
