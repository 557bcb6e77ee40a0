/*
 * Groups one energy reading with optional charging details; every field has a default, so it can
 * be built with no arguments.
 */
package com.obreno.pims.longrangeremote.mph.models

import com.obreno.pims.longrangeremote.enums.EnergyType
import java.util.Date

data class EnergyInformation(
        var lastUpdate: Date? = null,
        val updatedAt: Date? = null,
        val type: EnergyType? = null,
        val chargingLevel: Float = 0f,
        val consumption: Float = 0f,
        val autonomy: Float = 0f,
        val chargingInfo: ChargingInformation? = null) {
}
