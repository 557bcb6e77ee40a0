/*
 * Describes a charge or climate schedule with its days, times and repeat flag.
 */
package com.obreno.pims.fcalongrangeremote.models

/**
 * Every constructor value except cabinPriority is forwarded to EvSchedule, so cabinPriority exists
 * only on this class.
 */
data class ScheduleV2(
    override val enableScheduleType: Boolean,
    override val scheduleType: ScheduleTypeV2,
    override val startTime: String,
    override val endTime: String,
    override val chargeToFull: Boolean,
    val cabinPriority: Boolean,
    override val scheduledDays: ScheduledDays,
    override val repeatSchedule: Boolean
) : EvSchedule(enableScheduleType, scheduleType, startTime, endTime, chargeToFull, scheduledDays, repeatSchedule)
