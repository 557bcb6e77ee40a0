/*
 * Returns the stored OnlyYou accessories without triggering any load, running on the Default
 * dispatcher and turning a null repository result into an empty list, so callers never receive
 * null.
 */
package com.peldeto.mym.onlyyou.domain.usecases

import com.base.features.loyalty.usecases.IGetLoyaltyAccessoriesLocalDataUseCase
import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.mym.onlyyou.domain.repositories.OnlyYouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOnlyYouAccessoriesLocalDataUseCase (val onlyYouRepository: OnlyYouRepository): IGetLoyaltyAccessoriesLocalDataUseCase {
    override suspend operator fun invoke(): List<LoyaltyAccessoriesModel> = withContext(Dispatchers.Default) {
        return@withContext onlyYouRepository.getOnlyYouAccessories().orEmpty()
    }
}
