/*
 * Holds what one charging stop shows: its address, plug type, charging time, arrival charge and a
 * map of payment modes.
 */
package com.peldeto.mym.evrouting.domain.entities

data class ChargingStopDetailsDisplayData(
        val address: String,
        val plugType: String,
        val chargingTime: String,
        val remainingChargeAtArrivalInkWh: Int,
        val paymentModes: Map<String,String>
)
