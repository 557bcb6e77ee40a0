/*
 * Implements DealerDetailsRepository by forwarding bus registration and the advisor review config
 * callback to DealerDetailsDataSource. Preferred dealer and basket calls go to BODealerDataSource.
 * It keeps no state, so the callback path for the config runs alongside the suspend calls used for
 * everything else.
 */
package com.peldeto.mym.dealer.data.repository.impl

import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.rest.mapping.Basket
import com.peldeto.mym.dealer.data.datasources.BODealerDataSource
import com.peldeto.mym.dealer.data.datasources.DealerDetailsDataSource
import com.peldeto.mym.dealer.domain.entities.BOGetAdvisorReviewConfigData
import com.peldeto.mym.dealer.domain.repository.DealerDetailsRepository

/**
 * @desc Implementation of [DealerDetailsRepository]
 * This class depends on DealerDetailsDataSource and BODealerDataSource.
 */
class DealerDetailsRepositoryImpl(
    private val dealerDetailsDataSource: DealerDetailsDataSource,
    private val boDealerDataSource: BODealerDataSource
) : DealerDetailsRepository {

    /**
     * @see [DealerDetailsRepository.unregisterBus]
     */
    override fun unregisterBus() {
        dealerDetailsDataSource.unregisterBus()
    }

    /**
     * @see [DealerDetailsRepository.registerBus]
     */
    override fun registerBus() {
        dealerDetailsDataSource.registerBus()
    }


    /**
     * The callback is handed over as is; when and on which thread it runs is decided by the data
     * source.
     */
    override fun registerCallbackBOGetAdvisorReviewConfig(callback: (ResultEvent<BOGetAdvisorReviewConfigData>) -> Unit) {
        dealerDetailsDataSource.registerCallbackBOGetAdvisorReviewConfig(callback)
    }

    /**
     * A non-null siteGeoId is passed to a data source parameter that also accepts null.
     */
    override suspend fun addUserPreferredDealer(siteGeoId: String): ResultEvent<Boolean> =
        boDealerDataSource.addUserPreferredDealer(siteGeoId)

    override suspend fun removeUserPreferredDealer(): ResultEvent<Boolean> =
        boDealerDataSource.removeUserPreferredDealer()

    /**
     * basketId is forwarded unchecked, so zero or negative ids reach the data source as given.
     */
    override suspend fun getBasket(basketId: Int): ResultEvent<Basket> =
        boDealerDataSource.getBasket(basketId)

}
