/*
 * Declares the loyalty content data contract: a suspending remote fetch that wraps its response in
 * ResultEvent, two suspending reads of local model lists, and a save that reports its outcome as a
 * Boolean.
 */
package com.base.domain.repository.loyalty

import com.base.domain.entities.LoyaltyContentResponse
import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.LoyaltyContentModel

interface LoyaltyContentRepository {
    /**
     * Call the API Loyalty content to fetch content data
     */
    suspend fun getLoyaltyAllServicesData(
        loyaltyType: String?,
        splitLanguage: String?
    ): ResultEvent<LoyaltyContentResponse>

    suspend fun getLoyaltyAllServicesLocalData(): List<LoyaltyContentModel>
    suspend fun getLoyaltyPresentationLocalData(): List<LoyaltyContentModel>
    /**
     * Accepts a null model, so implementations must handle null input.
     */
    suspend fun saveLoyaltyData(loyaltyObject: LoyaltyContentModel?): Boolean
}
