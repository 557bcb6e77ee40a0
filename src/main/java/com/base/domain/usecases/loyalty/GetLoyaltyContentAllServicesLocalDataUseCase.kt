/*
 * Reads the locally stored loyalty all-services content on the IO dispatcher, so a caller on the
 * main thread does not wait on storage access.
 */
package com.base.domain.usecases.loyalty

import com.base.domain.repository.loyalty.LoyaltyContentRepository
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLoyaltyContentAllServicesLocalDataUseCase(val loyaltyContentRepository: LoyaltyContentRepository) {
    suspend operator fun invoke(): List<LoyaltyContentModel> {
        return withContext(Dispatchers.IO) {
            loyaltyContentRepository.getLoyaltyAllServicesLocalData()
        } 
    }
}
