/*
 * Declares one suspend call that fetches loyalty content for a type and language, wrapping the
 * response in ResultEvent.
 */
package com.base.data.datasources.loyalty

import com.base.domain.entities.LoyaltyContentResponse
import com.base.domain.entities.ResultEvent

interface LoyaltyDataSource {
    suspend fun getLoyaltyContentAllServicesData(
        loyaltyType: String?,
        language: String?
    ): ResultEvent<LoyaltyContentResponse>
}
