/*
 * Refreshes loyalty services through the all-services use case on the IO dispatcher, then reports
 * the OnlyYou accessories read from the repository. The result is ERROR when the load fails, when
 * it returns no accessories array, or when the stored list is null or empty. Only a non-empty
 * stored list comes back with SUCCESS.
 */
package com.peldeto.mym.onlyyou.domain.usecases

import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesDataUseCase
import com.base.features.loyalty.model.LoyaltyState
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouAccessoriesData
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouAccessoriesState
import com.peldeto.mym.onlyyou.domain.repositories.OnlyYouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOnlyYouAccessoriesUseCase(
    private val onlyYouRepository: OnlyYouRepository,
    private val allServicesDataUseCase: GetLoyaltyContentAllServicesDataUseCase
) {
    suspend operator fun invoke() : OnlyYouAccessoriesData = withContext(Dispatchers.IO) {
        val onlyYouAccessoriesObj = allServicesDataUseCase()
        if(onlyYouAccessoriesObj.state==LoyaltyState.SUCCESS){
            // The loaded accessories array is only checked for null. The list returned later comes
            // from the repository, not from this object.
            if(onlyYouAccessoriesObj.loyaltyArrayAccessories==null){
                return@withContext OnlyYouAccessoriesData(OnlyYouAccessoriesState.ERROR)
            }
        }else{
            return@withContext OnlyYouAccessoriesData(OnlyYouAccessoriesState.ERROR)
        }
        var onlyYouList = onlyYouRepository.getOnlyYouAccessories()
        // For example, a successful load followed by an empty stored list still gives ERROR.
        if(onlyYouList==null || onlyYouList.isEmpty()){
            return@withContext OnlyYouAccessoriesData(OnlyYouAccessoriesState.ERROR)
        }else {
            onlyYouList = onlyYouRepository.getOnlyYouAccessories()
        return@withContext OnlyYouAccessoriesData(OnlyYouAccessoriesState.SUCCESS,onlyYouList)
        }
    }
}
