/*
 * Builds the accessories result on the IO dispatcher. It checks the all-services loyalty content
 * load first, then reads accessories from the repository. It returns ERROR at the first failed
 * check and SUCCESS with the list otherwise.
 */
package com.peldeto.mym.plp.domain.usecases

import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesDataUseCase
import com.base.features.loyalty.model.LoyaltyState
import com.peldeto.mym.plp.domain.entities.PLPAccessoriesData
import com.peldeto.mym.plp.domain.entities.PLPAccessoriesState
import com.peldeto.mym.plp.domain.repositories.PLPRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPLPAccessoriesUseCase(
    private val plpRepository: PLPRepository,
    private val allServicesDataUseCase: GetLoyaltyContentAllServicesDataUseCase
) {

    suspend operator fun invoke(): PLPAccessoriesData =
        withContext(Dispatchers.IO) {
            // The all-services load is awaited first. Its state gates everything below, so no
            // repository read happens when it fails.
            val mAllServices = allServicesDataUseCase.invoke()

            if (mAllServices.state != LoyaltyState.SUCCESS) {
                return@withContext PLPAccessoriesData(state = PLPAccessoriesState.ERROR)
            }

            // A successful load without an accessories array still counts as an error.
            if (mAllServices.loyaltyArrayAccessories == null) {
                return@withContext PLPAccessoriesData(state = PLPAccessoriesState.ERROR)
            }

            val plpAccessories = plpRepository.getPLPAccessories()
            // A null list and an empty list both map to ERROR.
            if (plpAccessories.isNullOrEmpty()) {
                return@withContext PLPAccessoriesData(state = PLPAccessoriesState.ERROR)
            }

            return@withContext PLPAccessoriesData(
                state = PLPAccessoriesState.SUCCESS,
                plpAccessoryArrayListObj = plpRepository.getPLPAccessories()
            )
        }
}
