/*
 * Serves loyalty content by sending remote fetches for all services to LoyaltyDataSource and by
 * saving and reading stored content through LoyaltyLocalDataSource. The class has no state and
 * does no caching of its own. A fetched response is not saved automatically, so a caller that
 * wants the content kept must call saveLoyaltyData itself.
 */
package com.base.data.repositories.impl.loyalty

import com.base.data.datasources.loyalty.LoyaltyDataSource
import com.base.data.datasources.loyalty.LoyaltyLocalDataSource
import com.base.domain.entities.LoyaltyContentResponse
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.loyalty.LoyaltyContentRepository
import com.peldeto.bouser.mym.bo.LoyaltyContentModel

class LoyaltyContentRepositoryImpl (
    private val loyaltyDataSource: LoyaltyDataSource,
    private val loyaltyLocalDataSource: LoyaltyLocalDataSource,
): LoyaltyContentRepository {

    /**
     * Both filters are nullable and go to the remote source unchanged. Errors come back inside the
     * ResultEvent rather than as exceptions from this class.
     */
    override suspend fun getLoyaltyAllServicesData(
        loyaltyType: String?,
        language: String?
    ): ResultEvent<LoyaltyContentResponse> {
        return loyaltyDataSource.getLoyaltyContentAllServicesData(loyaltyType, language)
    }

    /**
     * A null model is passed on as is, and the local source's Boolean is the only signal of
     * success.
     */
    override suspend fun saveLoyaltyData(loyaltyObject: LoyaltyContentModel?): Boolean {
        return loyaltyLocalDataSource.saveLoyaltyData(loyaltyObject)
    }

    override suspend fun getLoyaltyAllServicesLocalData(): List<LoyaltyContentModel> {
        return loyaltyLocalDataSource.getLoyaltyAllServicesLocalData()
    }

    /**
     * This read and the all-services read above use separate queries on the local source. Each
     * returns that source's list unchanged.
     */
    override suspend fun getLoyaltyPresentationLocalData(): List<LoyaltyContentModel> {
        return loyaltyLocalDataSource.getLoyaltyPresentationLocalData()
    }

}
