/*
 * Returns the repository's loyalty plpMember value converted to Int, or 0 when the loyalty data or
 * that value is null.
 */
package com.peldeto.mym.plp.domain.usecases

import com.base.domain.repository.LoyaltyRepository
import com.base.features.loyalty.usecases.IIsPLPMemberUseCase

class IsPLPMemberUseCase(private val loyaltyRepository: LoyaltyRepository) : IIsPLPMemberUseCase {
    override suspend operator fun invoke(): Int {
        return loyaltyRepository.getLoyaltyData()?.plpMember?.toInt() ?: 0
    }
}
