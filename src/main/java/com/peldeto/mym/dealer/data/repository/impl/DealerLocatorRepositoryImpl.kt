/*
 * Implements DealerLocatorRepository by splitting calls between two sources. The synchronous
 * dealer checks and the marker resource lookup go to DealerLocatorDataSource. The suspending
 * search around a latitude and longitude goes to BODealerDataSource. Each method returns the data
 * source's answer unchanged and keeps no state, so the behaviour of every check is defined by the
 * data source implementation.
 */
package com.peldeto.mym.dealer.data.repository.impl

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.ResultEvent
import com.peldeto.mym.dealer.data.datasources.BODealerDataSource
import com.peldeto.mym.dealer.data.datasources.DealerLocatorDataSource
import com.peldeto.mym.dealer.domain.entities.DealerFoundData
import com.peldeto.mym.dealer.domain.repository.DealerLocatorRepository

/**
 * @desc Implementation of [DealerLocatorRepository]
 * This class depends on DealerLocatorDataSource and BODealerDataSource.
 */
class DealerLocatorRepositoryImpl(
    private val dealerLocatorDataSource: DealerLocatorDataSource,
    private val boDealerDataSource: BODealerDataSource
) : DealerLocatorRepository {
    /**
     * Both arguments may be null and are passed on unchecked, so null handling rests with the data
     * source.
     */
    override fun isDealerFavorite(dealerBO: DealerMYM?, dealerBOFavorite: DealerMYM?): Boolean =
        dealerLocatorDataSource.isDealerFavorite(dealerBO, dealerBOFavorite)

    override fun isDealerPRDV(dealer: DealerMYM): Boolean =
        dealerLocatorDataSource.isDealerPRDV(dealer)

    override fun isDealerSameCountry(dealer: DealerMYM): Boolean =
        dealerLocatorDataSource.isDealerSameCountry(dealer)

    /**
     * Like the other flag checks, this takes a non-null dealer, so callers must resolve a missing
     * dealer before asking.
     */
    override fun isDealerRI(dealer: DealerMYM): Boolean = dealerLocatorDataSource.isDealerRI(dealer)

    override fun isDealerERCS(dealer: DealerMYM): Boolean =
        dealerLocatorDataSource.isDealerERCS(dealer)

    /**
     * Returns the Int resource id chosen by the data source from the three inputs; nothing is
     * cached, so each call asks again.
     */
    override fun getDSMarkerResId(
        serviceCode: String,
        isSelected: Boolean,
        isFavorite: Boolean
    ): Int =
        dealerLocatorDataSource.getDSMarkerResId(serviceCode, isSelected, isFavorite)

    /**
     * Only the coordinates are required; a null business, lcdvList or source reaches the data
     * source unchanged.
     */
    override suspend fun findDealersAroundLocation(
        latitude: Float,
        longitude: Float,
        business: EnumBusinessMYM?,
        lcdvList: List<String>?,
        source: String?
    ): ResultEvent<DealerFoundData> {
        return boDealerDataSource.findDealersAroundLocation(
            latitude,
            longitude,
            business,
            lcdvList, source
        )
    }

}
