package com.obreno.pims.longrangeremote.mph

import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.mph.models.VehicleInformation

interface IVehicleProvider {
    /**
     * Clear vehicle saved
     */
    fun clear()
    /**
     * Get vehicle information from provider
     * @return Result containing vehicle information
     */
    suspend fun getVehicle() : VehicleResult<VehicleInformation>

    /**
     * Get saved vehicle
     */
    fun getSavedVehicle(): VehicleInformation?

    /**
     * Refresh vehicle from provider
     * @param forceWakeUp should wake up vehicle if needed
     * @return Result containing vehicle information
     */
    suspend fun refreshVehicle(forceWakeUp: Boolean): VehicleResult<VehicleInformation>

    /**
     * Returns only the Status rather than full vehicle information, and unlike refreshVehicle
     * takes no wake-up flag.
     */
    suspend fun pollVehicle(): VehicleResult<Status>
}
