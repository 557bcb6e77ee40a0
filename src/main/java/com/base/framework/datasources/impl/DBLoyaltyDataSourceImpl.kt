package com.base.framework.datasources.impl

import com.base.data.datasources.DBLoyaltyDataSource
import com.peldeto.bouser.mym.bo.LoyaltyModel
import com.peldeto.bouser.mym.dao.LoyaltyDAO

class DBLoyaltyDataSourceImpl(private val loyaltyDAO: LoyaltyDAO) : DBLoyaltyDataSource {

    /**
     * The DAO result is dropped, so callers cannot tell here whether the write succeeded.
     */
    override suspend fun insertLoyaltyData(loyaltyModel: LoyaltyModel) {
        loyaltyDAO.insertOrUpdate(loyaltyModel)
    }

    /**
     * Null when nothing is stored yet, as the DAO returns it.
     */
    override suspend fun getLoyaltyData(): LoyaltyModel? {
        return loyaltyDAO.getLoyaltyData()
    }
}
