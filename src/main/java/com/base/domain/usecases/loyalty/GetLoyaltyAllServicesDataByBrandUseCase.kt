/*
 * Fetches the loyalty all-services content for the current brand. It picks a content id from the
 * brand, derives a language from the saved culture, and returns the repository's ResultEvent
 * unchanged.
 */
package com.base.domain.usecases.loyalty

import com.base.domain.entities.LoyaltyContentResponse
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.loyalty.LoyaltyContentRepository
import com.base.domain.usecases.GetCurrentBrandUseCase

class GetLoyaltyAllServicesDataByBrandUseCase(private val getCurrentBrandUseCase: GetCurrentBrandUseCase, private val loyaltyContentRepository: LoyaltyContentRepository, private val cultureConfigurationRepository: CultureConfigurationRepository) {
    
    suspend operator fun invoke(): ResultEvent<LoyaltyContentResponse> {
        // Loyalty content id depends on the current brand
        val productCriteriaLoyaltyId = if (getCurrentBrandUseCase.isPeugeot()) "plp" else "oly"
        // The saved culture is read on each call, so a culture change applies to the next call.
        return loyaltyContentRepository.getLoyaltyAllServicesData(productCriteriaLoyaltyId, cultureConfigurationRepository.splitLanguage(cultureConfigurationRepository.getSavedCulture()))
    }
}
