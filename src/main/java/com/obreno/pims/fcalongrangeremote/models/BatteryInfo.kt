package com.obreno.pims.fcalongrangeremote.models

/**
 * @property batteryStatus OFF, RUNNING_ACCESSOR, REGENERATION, CHARGE
 * @property batteryVoltage Battery voltage in 12V format
 *
 */
data class BatteryInfo(
        val batteryStatus: String,
        val batteryVoltage: ValueUnit
)
