package com.peldeto.mym.onlyyou.domain.usecases

import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesDataUseCase
import com.base.features.loyalty.model.LoyaltyState
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouPrivilege
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouPrivilegeState
import com.peldeto.mym.onlyyou.domain.repositories.OnlyYouRepository

/**
 * Privilege Use Case - gets the Privilege entity from local storage,
 * fetching all services data first when local storage is empty.
 */
class GetOnlyYouPrivilegeUseCase(
    private val onlyYouRepository: OnlyYouRepository,
    private val allServicesDataUseCase: GetLoyaltyContentAllServicesDataUseCase,
) {
    /**
     * Returns SUCCESS with the first stored entry, or ERROR. The backend fetch runs only when
     * local storage is null or empty, at most once per call, with no retry.
     */
    suspend fun getPrivilegeData(): OnlyYouPrivilege {
        // Check if data exists in local storage
        val dataList = onlyYouRepository.getOnlyYouPrivilegeLocalData()
        
        // Condition verifying if data doesn't exist in Local Storage
        if (dataList.isNullOrEmpty()) {
            // Fetch data from backend
            val fetchDataState = allServicesDataUseCase.invoke()
            
            when {
                // Any state other than SUCCESS gives ERROR without reading local storage again.
                fetchDataState.state == LoyaltyState.SUCCESS -> {
                    // Data is successfully fetched
                    if (fetchDataState.loyaltyArrayListObj != null) {
                        // Check if data now exists in local storage
                        val updatedDataList = onlyYouRepository.getOnlyYouPrivilegeLocalData()
                        // Success is decided by re-reading local storage, not by the fetched list,
                        // so the fetch must already have written the privilege data there.
                        if (!updatedDataList.isNullOrEmpty()) {
                            // Local storage is read again for the returned model
                            val model = onlyYouRepository.getOnlyYouPrivilegeLocalData()?.get(0)
                            // Only the first stored entry is returned; any later ones are ignored.
                            return OnlyYouPrivilege(
                                state = OnlyYouPrivilegeState.SUCCESS,
                                privilegeObj = model
                            )
                        } else {
                            // Data is not in local storage though fetched successfully
                            return OnlyYouPrivilege(state = OnlyYouPrivilegeState.ERROR)
                        }
                    } else {
                        // All Services Data does not exist
                        return OnlyYouPrivilege(state = OnlyYouPrivilegeState.ERROR)
                    }
                }
                else -> {
                    // Error View
                    return OnlyYouPrivilege(state = OnlyYouPrivilegeState.ERROR)
                }
            }
        } else {
            // Data found in local storage - local storage is read again for the returned model
            val model = onlyYouRepository.getOnlyYouPrivilegeLocalData()?.get(0)
            return OnlyYouPrivilege(
                state = OnlyYouPrivilegeState.SUCCESS,
                privilegeObj = model
            )
        }
    }
}
