/*
 * Abstract set of synchronous checks on a DealerMYM, plus the choice of a marker resource id from
 * a service code and the selected and favourite flags.
 */
package com.peldeto.mym.dealer.data.datasources

import com.base.domain.entities.DealerMYM

abstract class DealerLocatorDataSource {
    /**
     * Both dealers may be null, so any implementation has to cope with a missing dealer or a
     * missing favourite.
     */
    abstract fun isDealerFavorite(dealerBO: DealerMYM?, dealerBOFavorite: DealerMYM?): Boolean
    abstract fun isDealerPRDV(dealer: DealerMYM): Boolean
    abstract fun isDealerSameCountry(dealer: DealerMYM): Boolean
    abstract fun isDealerRI(dealer: DealerMYM): Boolean
    abstract fun isDealerERCS(dealer: DealerMYM): Boolean
    abstract fun getDSMarkerResId(serviceCode: String, isSelected:Boolean, isFavorite:Boolean): Int
}
