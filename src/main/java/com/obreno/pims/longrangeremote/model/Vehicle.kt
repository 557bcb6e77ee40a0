/*
 * Holds a vehicle's attributes and resources, and reads its next deferred charging time.
 */
package com.obreno.pims.longrangeremote.model

data class Vehicle(
    val attributes: Attributes,
    val resources: Resources
) {

    /**
     * Get the next charge date
     */
    fun getNextChargeDate() : String? {
        // Null if any link in this status chain is absent.
        return resources.status?.electricEnergy?.chargingInfo?.nextDeferredChargingTime
    }
}
