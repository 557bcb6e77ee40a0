/*
 * Charging connection voltage, current, power, current type and plug type, each with a default
 * value.
 */
package com.base.domain.entities

data class ChargingConnectionInfo(
    val chargingVoltageInV: Double = 0.0,
    val chargingCurrentInA: Double = 0.0,
    val chargingCurrentType: String = "",
    val chargingPowerInkW: Double = 0.0,
    val chargingPlugType: String = ""
)
