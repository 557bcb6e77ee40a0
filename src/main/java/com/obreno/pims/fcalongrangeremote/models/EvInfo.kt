/*
 * Holds one electric-vehicle status snapshot, and every field is nullable, so readers must
 * null-check each value before using it.
 */
package com.obreno.pims.fcalongrangeremote.models

/**
 * Schedules arrive as three separate typed lists (V1, V2, V3), each possibly null.
 */
data class EvInfo(
        val battery: Battery?,
        val timestamp: Long?,
        val chargeSchedules: List<ScheduleV1>?,
        val schedules: List<ScheduleV2>?,
        val chargeSchedulesV3: List<ScheduleV3>?,
        val ignitionStatus: IgnitionStatus?,
        val chargePowerPreference: ChargePowerPreference?,
        val chargeScheduleAdditionalInfo: PHEVChargeScheduleAdditionalInfo?)
