/*
 * Base schedule shape whose open properties let subclasses override each value.
 */
package com.obreno.pims.fcalongrangeremote.models

open class EvSchedule(
    @Transient open val enableScheduleType: Boolean,
    @Transient open val scheduleType: ScheduleTypeV2,
    @Transient open val startTime: String,
    @Transient open val endTime: String,
    @Transient open val chargeToFull: Boolean,
    @Transient open val scheduledDays: ScheduledDays,
    @Transient open val repeatSchedule: Boolean)
