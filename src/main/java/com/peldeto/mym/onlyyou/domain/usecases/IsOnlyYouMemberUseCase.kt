package com.peldeto.mym.onlyyou.domain.usecases

import com.base.domain.repository.LoyaltyRepository
import com.base.features.loyalty.usecases.IIsOnlyYouMemberUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use Case for checking if the user is only you Member.
 * Returns the membership flag of LoyaltyModel parsed as an Int, or 0 when it is unavailable.
 */
class IsOnlyYouMemberUseCase(
    private val loyaltyRepository: LoyaltyRepository
) : IIsOnlyYouMemberUseCase {
    
    /**
     * Runs on Dispatchers.IO so the repository read stays off the caller's thread.
     */
    override suspend fun invoke(): Int = withContext(Dispatchers.IO) {
        val loyaltyModel = loyaltyRepository.getLoyaltyData()
        // A null model or a null flag both give 0.
        return@withContext loyaltyModel?.isOnlyYouMember?.toInt() ?: 0
    }
}
