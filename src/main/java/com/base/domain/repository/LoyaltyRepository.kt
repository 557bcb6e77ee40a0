/*
 * Declares storage of a single LoyaltyModel: one call writes it and the other reads it back as
 * nullable.
 */
package com.base.domain.repository

import com.peldeto.bouser.mym.bo.LoyaltyModel

interface LoyaltyRepository {
    /**
     * getLoyaltyData may return null.
     */
    suspend fun insertLoyaltyData(loyaltyModel: LoyaltyModel)
    suspend fun getLoyaltyData(): LoyaltyModel?
}
