/*
 * Declares a suspending search for dealers around a latitude and longitude, with optional
 * business, LCDV list and source filters, returning DealerFoundData in a ResultEvent. The
 * remaining members are synchronous checks on a DealerMYM and a lookup from service code plus
 * selection and favorite state to a marker resource id.
 */
package com.peldeto.mym.dealer.domain.repository

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.ResultEvent
import com.peldeto.mym.dealer.domain.entities.DealerFoundData

interface DealerLocatorRepository {
    suspend fun findDealersAroundLocation(
        latitude: Float,
        longitude: Float,
        business: EnumBusinessMYM?,
        lcdvList: List<String>?,
        source: String?
    ): ResultEvent<DealerFoundData>

    fun getDSMarkerResId(serviceCode: String, isSelected: Boolean, isFavorite: Boolean): Int

    /**
     * Both dealers are nullable, so the implementation must decide the result when either is
     * missing.
     */
    fun isDealerFavorite(dealerBO: DealerMYM?, dealerBOFavorite: DealerMYM?): Boolean

    fun isDealerPRDV(dealer: DealerMYM): Boolean

    fun isDealerRI(dealer: DealerMYM): Boolean

    fun isDealerSameCountry(dealer: DealerMYM): Boolean

    fun isDealerERCS(dealer: DealerMYM): Boolean
}
