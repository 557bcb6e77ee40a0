/*
 * Resolves vehicle courtesy content local-first. Data already in the repository returns SUCCESS at
 * once. Otherwise the all-services loyalty content is loaded and the local data is read again.
 * ERROR results from a failed load, a null list, or data that is still missing.
 */
package com.peldeto.mym.plp.domain.usecases

import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesDataUseCase
import com.base.features.loyalty.model.LoyaltyState
import com.peldeto.mym.plp.domain.entities.VehicleCourtesyData
import com.peldeto.mym.plp.domain.entities.VehicleCourtesyState
import com.peldeto.mym.plp.domain.repositories.PLPRepository

class GetVehicleCourtesyUseCase(
    private val plpRepository: PLPRepository,
    private val allServicesDataUseCase: GetLoyaltyContentAllServicesDataUseCase
) {

    /**
     * Get Vehicle Courtesy Data
     */
    suspend operator fun invoke(): VehicleCourtesyData {
        plpRepository.getVehicleCourtesyLocalData()?.let {
            return VehicleCourtesyData(VehicleCourtesyState.SUCCESS, it)
        }

        // This is reached only when the first local read is null. The load runs on the caller's
        // dispatcher, since no withContext is applied.
        val mAllServices = allServicesDataUseCase.invoke()
        if (mAllServices.state != LoyaltyState.SUCCESS) {
            return VehicleCourtesyData(state = VehicleCourtesyState.ERROR)
        }

        if (mAllServices.loyaltyArrayListObj == null) {
            return VehicleCourtesyData(VehicleCourtesyState.ERROR)
        }

        plpRepository.getVehicleCourtesyLocalData()?.let {
            return VehicleCourtesyData(VehicleCourtesyState.SUCCESS, it)
        }

        return VehicleCourtesyData(VehicleCourtesyState.ERROR)
    }

}
