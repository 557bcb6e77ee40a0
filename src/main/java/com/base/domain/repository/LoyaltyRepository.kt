package com.base.domain.repository

import com.peldeto.bouser.mym.bo.LoyaltyModel

interface LoyaltyRepository {
    /**
     * Accepts null; getLoyaltyData may likewise return null.
     */
    suspend fun insertLoyaltyData(loyaltyModel: LoyaltyModel)
    suspend fun getLoyaltyData(): LoyaltyModel?
}
