/*
 * Holds energy readings for one energy type, seeded from an EnergyInformation and later refreshed
 * in place from a ChargingState through update.
 */
package com.obreno.pims.longrangeremote.model

import com.obreno.pims.longrangeremote.enums.EnergyType
import com.obreno.pims.longrangeremote.mph.models.EnergyInformation
import java.util.Date

class Energy {
    var type: EnergyType? = null
    var chargingLevel = 0f
    var consumption = 0f
    var autonomy = 0f
    var chargingInfo: Charging? = null
    var lastUpdate: Date? = null

    /**
     * With null input every field keeps its default, so chargingInfo stays null.
     */
    constructor(batteryInformation: EnergyInformation?) {
        if (batteryInformation != null) {
            type = batteryInformation.type
            chargingLevel = batteryInformation.chargingLevel
            consumption = batteryInformation.consumption
            autonomy = batteryInformation.autonomy
            chargingInfo = Charging(batteryInformation.chargingInfo)
            lastUpdate = batteryInformation.updatedAt
        }
    }

    constructor()

    fun update(chargingState: ChargingState?) {
        if (chargingState != null) {
            chargingLevel = chargingState.socBatt
            autonomy = chargingState.autonomyZev
            // Needs chargingInfo to be set, so calling update with a non-null state after the
            // no-arg constructor or a null source throws.
            chargingInfo!!.update(chargingState)
        }
    }
}
