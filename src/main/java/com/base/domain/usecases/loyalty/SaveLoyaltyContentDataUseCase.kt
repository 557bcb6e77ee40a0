/*
 * Saves one loyalty content model through the repository on the IO dispatcher and hands the
 * repository's Boolean result back to the caller unchanged.
 */
package com.base.domain.usecases.loyalty

import com.base.domain.repository.loyalty.LoyaltyContentRepository
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveLoyaltyContentDataUseCase(private val loyaltyContentRepository: LoyaltyContentRepository) {
    suspend operator fun invoke(loyaltyDataObj: LoyaltyContentModel): Boolean {
        return withContext(Dispatchers.IO) {
            loyaltyContentRepository.saveLoyaltyData(loyaltyDataObj)
        }
    }
}
