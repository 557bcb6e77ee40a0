/*
 * Serves the feature's local data by handing each call straight to one of two DAOs. Accessory
 * lists go to the accessories DAO, and content lists come from the content DAO keyed by a
 * service-type string.
 */
package com.peldeto.mym.onlyyou.framework.datasources.impl

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import com.peldeto.bouser.mym.dao.LoyaltyAccessoriesDAO
import com.peldeto.bouser.mym.dao.LoyaltyContentDAO
import com.peldeto.mym.onlyyou.data.datasources.OnlyYouLocalDataSource

class OnlyYouLocalDataSourceImpl(
    private val loyaltyContentDAO: LoyaltyContentDAO,
    private val loyaltyAccessoriesDAO: LoyaltyAccessoriesDAO,
) : OnlyYouLocalDataSource {
    override suspend fun saveOnlyYouAccessoriesData(onlyYouAccessoriesObject: List<LoyaltyAccessoriesModel>): Boolean {
        return loyaltyAccessoriesDAO.insertOrUpdate(onlyYouAccessoriesObject)
    }

    /**
     * Passes the DAO's nullable result through unchanged, so callers handle null themselves.
     */
    override suspend fun getOnlyYouAccessoriesData(): List<LoyaltyAccessoriesModel>? {
        return loyaltyAccessoriesDAO.getLoyaltyAccessoriesList()
    }

    override suspend fun getOnlyYouRentServiceLocalData(serviceType: String): List<LoyaltyContentModel> {
        return loyaltyContentDAO.getLoyaltyContentService(serviceType)
    }

    /**
     * Privilege and valet reads reuse the same content query as the rent read, each with a fixed
     * service-type key instead of a caller-supplied one.
     */
    override suspend fun getOnlyYouPrivilegeLocalData(): List<LoyaltyContentModel> {
        return loyaltyContentDAO.getLoyaltyContentService("ds_privilege")
    }

    override suspend fun getOnlyYouValetLocalData(): List<LoyaltyContentModel> {
        return loyaltyContentDAO.getLoyaltyContentService("ds_valet")
    }
}
