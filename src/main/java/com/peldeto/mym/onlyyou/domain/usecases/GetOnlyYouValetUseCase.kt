package com.peldeto.mym.onlyyou.domain.usecases

import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesDataUseCase
import com.base.features.loyalty.model.LoyaltyState
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouValet
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouValetState
import com.peldeto.mym.onlyyou.domain.repositories.OnlyYouRepository

/**
 * Valet Use Case - gets the Valet entity from local storage,
 * fetching all services data first when local storage is empty.
 */
class GetOnlyYouValetUseCase(
    private val onlyYouRepository: OnlyYouRepository,
    private val allServicesDataUseCase: GetLoyaltyContentAllServicesDataUseCase,
) {
    /**
     * Returns SUCCESS with the first stored valet entry, or ERROR. A stored entry is returned
     * without any fetch, so it is not refreshed here.
     */
    suspend fun getValetData(): OnlyYouValet {
        // Check if data exists in local storage
        val dataList = onlyYouRepository.getOnlyYouValetLocalData()
        
        // Condition verifying if data doesn't exist in Local Storage
        if (dataList.isNullOrEmpty()) {
            // Fetch data from backend
            val fetchDataState = allServicesDataUseCase.invoke()
            
            when {
                // The fetch result only decides whether to look in local storage again. Its list
                // is checked for null but never read.
                fetchDataState.state == LoyaltyState.SUCCESS -> {
                    // Data is successfully fetched
                    if (fetchDataState.loyaltyArrayListObj != null) {
                        // Check if data now exists in local storage
                        val updatedDataList = onlyYouRepository.getOnlyYouValetLocalData()
                        // An empty or null read after a successful fetch still gives ERROR,
                        // because the fetch must have written valet data to local storage.
                        if (!updatedDataList.isNullOrEmpty()) {
                            // Local storage is read again for the returned model
                            val model = onlyYouRepository.getOnlyYouValetLocalData()?.get(0)
                            return OnlyYouValet(
                                state = OnlyYouValetState.SUCCESS,
                                valetObj = model
                            )
                        } else {
                            // Data is not in local storage though fetched successfully
                            return OnlyYouValet(state = OnlyYouValetState.ERROR)
                        }
                    } else {
                        // All Services Data does not exist
                        return OnlyYouValet(state = OnlyYouValetState.ERROR)
                    }
                }
                else -> {
                    // Error View
                    return OnlyYouValet(state = OnlyYouValetState.ERROR)
                }
            }
        } else {
            // Data found in local storage - local storage is read again for the returned model
            val model = onlyYouRepository.getOnlyYouValetLocalData()?.get(0)
            // Only the first stored entry is returned; any others are ignored.
            return OnlyYouValet(
                state = OnlyYouValetState.SUCCESS,
                valetObj = model
            )
        }
    }
}
