/*
 * Declares suspend storage for a user's preferred dealers, keyed by email and split by
 * EnumBusinessMYM type; writes take DealerMYM while reads return DealerBO.
 */
package com.base.data.datasources.db

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.peldeto.mmx.dealers.idealers.bo.DealerBO

interface DBDealerPreferredDataSource {
    suspend fun getPreferredDealers(userEmail: String, type: EnumBusinessMYM): List<DealerBO>
    suspend fun getDealerPhoneNumberAPV(userEmail: String): String
    suspend fun addUserPreferredDealer(userEmail: String, dealerMYM: DealerMYM)
    /**
     * Returns a Boolean, unlike the other writes here, which return nothing.
     */
    suspend fun removeUserPreferredDealer(userEmail: String, dealer: DealerMYM): Boolean
    suspend fun deleteAllUserPreferredDealers(email: String)
    suspend fun deleteUserPreferredDealersByType(userEmail: String, type: EnumBusinessMYM)
}
