/*
 * Declares the storage contract for send-to-navigation data: one saved destination and one
 * destination list per vin, a device-connected flag, and a reset of all of it. Retrievals return
 * wrapped results, while some writes answer through callbacks.
 */
package com.obreno.pims.sendtonav.data

import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.model.SaveStoredDestination
import com.obreno.pims.sendtonav.model.StoredDestinationLoginVin
import com.obreno.pims.sendtonav.model.StoredDestinationsByLogin
import com.obreno.pims.sendtonav.model.StoredMultiDestinationByLogin

interface IPreferencesRepository {
    fun retrieveDestinationsByLogin(): StoredDestinationsByLogin
    fun retrieveDestinationLoginVin(vin: String, result: (StoredDestinationLoginVin) -> Unit)
    fun removeDestination(vin: String)
    fun saveDestination(
        vin: String,
        destination: NavigationLocation,
        result: (SaveStoredDestination) -> Unit
    )
    fun retrieveMultiDestinationByLogin(): StoredMultiDestinationByLogin
    /**
     * Unlike saveDestination, this reports its outcome as a return value instead of a callback.
     */
    fun saveMultiDestination(vin: String, destinationList: List<NavigationLocation>): SaveStoredDestination
    fun setDeviceConnected(enabled: Boolean, callback: (Boolean) -> Unit)
    fun isDeviceConnected(): Boolean
    fun clearData()
}
