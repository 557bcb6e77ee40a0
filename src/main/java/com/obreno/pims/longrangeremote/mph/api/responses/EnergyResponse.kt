/*
 * Holds one energy source's level, consumption, autonomy, charging state and update time.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

data class EnergyResponse(
    val type: EnergyTypeResponse? = null,
    val level: Float = 0f,
    val consumption: Float = 0f,
    val autonomy: Float = 0f,
    val charging: ChargingResponse? = null,
    val updatedAt: String? = null
)
