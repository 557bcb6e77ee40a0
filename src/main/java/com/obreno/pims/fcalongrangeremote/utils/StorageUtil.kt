/*
 * Saves and reads one vehicle's information in application storage, with the value wrapped by
 * DataSerialization.asJson using the shared gson. Both operations build the same key from the
 * customer id and the VIN, so a read only finds what was saved for the same pair. The read returns
 * null when the stored value is missing or is not a VehicleInformationResponse.
 */
package com.obreno.pims.fcalongrangeremote.utils

import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.extensions.sha256
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.fcalongrangeremote.models.VehicleInformationResponse

object StorageUtil {
    fun saveVehicleInformation(
        vin: String,
        customerId: String,
        data: VehicleInformationResponse,
        dataManager: IDataManager
    ) {
        dataManager.create(
            storageKey(vin, customerId),
            DataSerialization.asJson(data, gson),
            StoreMode.APPLICATION
        )
    }

    fun getVehicleInformation(
        vin: String,
        customerId: String,
        dataManager: IDataManager
    ): VehicleInformationResponse? {
        return dataManager.read(
            storageKey(vin, customerId),
            StoreMode.APPLICATION
        ) as? VehicleInformationResponse
    }

    /**
     * The customer id is hashed and the VIN is kept as is, so customer c1 with VIN V1 gives the
     * SHA-256 of c1, then "#V1_vehicleInformation".
     */
    private fun storageKey(vin: String, customerId: String) =
        "${customerId.sha256()}#${vin}_vehicleInformation"
}
