/*
 * Stores a list of accessory records through the repository on the Default dispatcher and returns
 * the repository's Boolean result unchanged.
 */
package com.peldeto.mym.onlyyou.domain.usecases

import com.base.features.loyalty.usecases.ISaveLoyaltyAccessoriesDataUseCase
import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.mym.onlyyou.domain.repositories.OnlyYouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveOnlyYouAccessoriesDataUseCase(
    private val onlyYouRepository: OnlyYouRepository
) : ISaveLoyaltyAccessoriesDataUseCase {
    override suspend operator fun invoke(loyaltyAccessoriesObj: List<LoyaltyAccessoriesModel>): Boolean {
        // withContext suspends the caller until the save ends and hands back the repository's
        // Boolean.
        return withContext(Dispatchers.Default) {
            onlyYouRepository.saveOnlyYouAccessoriesData(loyaltyAccessoriesObj)
        }
    }
}
