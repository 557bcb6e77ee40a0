/*
 * Fetches vehicle information for a VIN and customer through the repository, saves a successful
 * response with StorageUtil and the injected data manager, then maps the network outcome to an
 * ExecutorResult holding either the response body or the failure's error.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.domain.repository.VehicleInformationRepository
import com.obreno.pims.fcalongrangeremote.models.VehicleInformationResponse
import com.obreno.pims.fcalongrangeremote.utils.StorageUtil

internal class VehicleRefreshInformationExecutor(val repository: VehicleInformationRepository, val dataManager: IDataManager) {

    suspend fun execute(vin: String, customerId: String): ExecutorResult<VehicleInformationResponse> {
        PIMSLogger.d("vin: $vin, customerId:$customerId")
        // The repository takes customerId before vin, which is the reverse of execute's parameter
        // order.
        val response = repository.getVehicleInfo(customerId, vin)
        PIMSLogger.d(response.toString())
        return when (response) {

            is NetworkResponse.Success -> {
                // Saving happens before the success result is built, and nothing here catches an
                // exception thrown while saving.
                StorageUtil.saveVehicleInformation(vin, customerId, response.response, dataManager)
                ExecutorResult.Success(response.response)
            }
            is NetworkResponse.Failure -> {
                ExecutorResult.Failure(response.error)
            }
        }
    }

}
