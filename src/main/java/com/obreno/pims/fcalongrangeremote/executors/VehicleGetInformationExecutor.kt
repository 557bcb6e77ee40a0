/*
 * Fetches vehicle information from the repository. On a network error it falls back to the copy
 * stored locally through the data manager. Any other failure, or a network error with no stored
 * copy, becomes an executor failure that carries the repository's error.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.domain.repository.VehicleInformationRepository
import com.obreno.pims.fcalongrangeremote.models.VehicleInformationResponse
import com.obreno.pims.fcalongrangeremote.utils.StorageUtil

internal class VehicleGetInformationExecutor(
    val repository: VehicleInformationRepository,
    val dataManager: IDataManager
) {
    suspend fun execute(
        vin: String,
        customerId: String
    ): ExecutorResult<VehicleInformationResponse> {
        PIMSLogger.d("vin: $vin, customerId:$customerId")
        val response = repository.getVehicleInfo(customerId, vin)
        PIMSLogger.d(response.toString())
        return when (response) {
            is NetworkResponse.Success -> {
                ExecutorResult.Success(response.response)
            }

            is NetworkResponse.Failure -> {
                // on network error fall back to the locally stored vehicle information
                if (response.error?.code == PIMSFoundationError.networkError.code) {
                    // This lookup takes the vin before the customer id, unlike the repository call
                    // above, and a null result means nothing is stored for that pair.
                    val vehicleInformation =
                        StorageUtil.getVehicleInformation(vin, customerId, dataManager)
                    if (vehicleInformation != null)
                        ExecutorResult.Success(vehicleInformation)
                    else
                        ExecutorResult.Failure(response.error)
                } else {
                    // Failures other than network errors skip the stored copy, so a server
                    // rejection is never hidden behind local data.
                    ExecutorResult.Failure(response.error)
                }
            }
        }
    }
}
