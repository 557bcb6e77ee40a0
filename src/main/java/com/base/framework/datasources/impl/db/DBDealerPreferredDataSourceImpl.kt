/*
 * Adapts DealerPreferredDAO to the DBDealerPreferredDataSource interface, turning app-side
 * EnumBusinessMYM and DealerMYM values into their DealerPreferredDAO counterparts with toMMX()
 * before each call. Every method is one DAO call keyed by the user's email. Only the APV phone
 * lookup adds logic of its own.
 */
package com.base.framework.datasources.impl.db

import com.base.data.datasources.db.DBDealerPreferredDataSource
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness
import com.peldeto.mmx.userprofile.implementation.dao.DealerPreferredDAO

internal class DBDealerPreferredDataSourceImpl(
    private val dealerPreferredDAO: DealerPreferredDAO
) : DBDealerPreferredDataSource {

    /**
     * Reads the user's APV preferred dealers and takes the phone number of the first one. It
     * returns "" when the DAO gives null, an empty list, or a first dealer whose phoneNumber is
     * null.
     */
    override suspend fun getDealerPhoneNumberAPV(userEmail: String) : String {
        return dealerPreferredDAO.listUserPreferredDealers(userEmail, EnumBusiness.APV)
            ?.takeIf { it.isNotEmpty() }
            ?.get(0)?.phoneNumber ?: ""
    }
    /**
     * The list from the DAO is returned as is, still as DealerBO objects and not converted back.
     */
    override suspend fun getPreferredDealers(userEmail: String, type: EnumBusinessMYM): List<DealerBO> {
        return dealerPreferredDAO.listUserPreferredDealers(userEmail, type.toMMX())
    }

    override suspend fun deleteAllUserPreferredDealers(email: String) {
        dealerPreferredDAO.deleteAllUserPreferredDealers(email)
    }

    override suspend fun addUserPreferredDealer(userEmail: String, dealerMYM: DealerMYM) {
        dealerPreferredDAO.addUserPreferredDealer(userEmail, dealerMYM.toMMX())
    }

    /**
     * Passes the DAO's Boolean result straight to the caller.
     */
    override suspend fun removeUserPreferredDealer(userEmail: String, dealer: DealerMYM): Boolean {
        return dealerPreferredDAO.removeUserPreferredDealer(userEmail, dealer.toMMX())
    }

    /**
     * The type is converted with toMMX() so the DAO gets its own enum.
     */
    override suspend fun deleteUserPreferredDealersByType(userEmail: String, type: EnumBusinessMYM) {

        dealerPreferredDAO.deleteUserPreferredDealersByType(userEmail, type.toMMX())
    }
}
