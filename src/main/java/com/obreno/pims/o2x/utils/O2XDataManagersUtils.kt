/*
 * Persists the dongle VIN and the last vehicle information in APPLICATION store mode. Writes and
 * deletes go through a DataInterface cast of the injected manager. Vehicle information is stored
 * as JSON by a plain Gson and read back the same way.
 */
package com.obreno.pims.o2x.utils

import com.google.gson.Gson
import com.obreno.mmx.foundation.data.DataInterface
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.o2x.models.vehicleInformations.O2XVehicleInformation

class O2XDataManagersUtils(private val dataManager: IDataManager) {
    internal fun saveVin(vin: String) {
        (dataManager as DataInterface).create(KEY_O2X_DONGLE_VIN, vin, StoreMode.APPLICATION)
    }

    internal fun getSavedVin(): String? {
        // Gives null when nothing is stored or the stored value is not a String.
        return dataManager.read(KEY_O2X_DONGLE_VIN, StoreMode.APPLICATION) as? String
    }

    internal fun saveLastVehicleInformation(vehicleInformation: O2XVehicleInformation) {
        (dataManager as DataInterface).create(KEY_O2X_VEHICLE_INFORMATION, Gson().toJson(vehicleInformation), StoreMode.APPLICATION)
    }
    internal fun getLastSavedVehicleInformation(): O2XVehicleInformation? {
        // A missing entry turns into the text "null", which Gson parses to a null result.
        return Gson().fromJson(dataManager.read(KEY_O2X_VEHICLE_INFORMATION, StoreMode.APPLICATION).toString(), O2XVehicleInformation::class.java)
    }
    internal fun clearData() {
        (dataManager as DataInterface).delete(KEY_O2X_DONGLE_VIN, StoreMode.APPLICATION)
        (dataManager as DataInterface).delete(KEY_O2X_VEHICLE_INFORMATION, StoreMode.APPLICATION)
    }
}
