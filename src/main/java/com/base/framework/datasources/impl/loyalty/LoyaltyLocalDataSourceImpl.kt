/*
 * Stores and reads loyalty content through LoyaltyContentDAO. The two read methods run the same
 * DAO query and differ only in the key string they pass.
 */
package com.base.framework.datasources.impl.loyalty

import com.base.data.datasources.loyalty.LoyaltyLocalDataSource
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import com.peldeto.bouser.mym.dao.LoyaltyContentDAO

class LoyaltyLocalDataSourceImpl(
    private val loyaltyContentDAO: LoyaltyContentDAO,
) : LoyaltyLocalDataSource {
    override suspend fun saveLoyaltyData(loyaltyObject: LoyaltyContentModel?): Boolean {
        // The Boolean comes straight from the DAO, and a null model is passed on to it as given.
        return loyaltyContentDAO.insertOrUpdate(loyaltyObject)
    }

    override suspend fun getLoyaltyAllServicesLocalData(): List<LoyaltyContentModel> {
        return loyaltyContentDAO.getLoyaltyContentService("")
    }

    override suspend fun getLoyaltyPresentationLocalData(): List<LoyaltyContentModel> {
        return loyaltyContentDAO.getLoyaltyContentService("ds_only_you")
    }
}
