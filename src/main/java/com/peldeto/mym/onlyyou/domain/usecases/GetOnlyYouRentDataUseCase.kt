package com.peldeto.mym.onlyyou.domain.usecases

import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesDataUseCase
import com.base.features.loyalty.model.LoyaltyState
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouRent
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouRentState
import com.peldeto.mym.onlyyou.domain.repositories.OnlyYouRepository

/**
 * Rent Use Case - gets the Rent entity from local storage,
 * fetching all services data first when local storage is empty.
 */
class GetOnlyYouRentDataUseCase(
    private val onlyYouRepository: OnlyYouRepository,
    private val allServicesDataUseCase: GetLoyaltyContentAllServicesDataUseCase,
) {
    /**
     * Returns SUCCESS with the first stored rent entry, or ERROR. The fetch runs only when nothing
     * is stored for this id, and it is not retried.
     */
    suspend fun getOnlyYouRentData(): OnlyYouRent {
        // Every local read uses this id, so the checks before and after the fetch and the returned
        // item all refer to the same service entry.
        val serviceId = "ds_rent"
        // Check if data exists in local storage
        val dataList = onlyYouRepository.getOnlyYouRentServiceLocalData(serviceId)
        
        // Condition verifying if data doesn't exist in Local Storage
        if (dataList.isNullOrEmpty()) {
            // Fetch data from backend
            val fetchDataState = allServicesDataUseCase.invoke()
            
            when {
                // Any other state gives ERROR. A non-null loyaltyArrayListObj is also required,
                // though its contents are never read here.
                fetchDataState.state == LoyaltyState.SUCCESS -> {
                    // Data is successfully fetched
                    if (fetchDataState.loyaltyArrayListObj != null) {
                        // Check if data now exists in local storage
                        val updatedDataList = onlyYouRepository.getOnlyYouRentServiceLocalData(serviceId)
                        // Success depends on the fetch having stored an entry under this id in
                        // local storage.
                        if (!updatedDataList.isNullOrEmpty()) {
                            // Local storage is read again for the returned model
                            val model = onlyYouRepository.getOnlyYouRentServiceLocalData(serviceId)?.get(0)
                            return OnlyYouRent(
                                state = OnlyYouRentState.SUCCESS,
                                rentObj = model
                            )
                        } else {
                            // Data is not in local storage though fetched successfully
                            return OnlyYouRent(state = OnlyYouRentState.ERROR)
                        }
                    } else {
                        // All Services Data does not exist
                        return OnlyYouRent(state = OnlyYouRentState.ERROR)
                    }
                }
                else -> {
                    // Error View
                    return OnlyYouRent(state = OnlyYouRentState.ERROR)
                }
            }
        } else {
            // Data found in local storage - local storage is read again for the returned model
            val model = onlyYouRepository.getOnlyYouRentServiceLocalData(serviceId)?.get(0)
            return OnlyYouRent(
                state = OnlyYouRentState.SUCCESS,
                rentObj = model
            )
        }
    }
}
