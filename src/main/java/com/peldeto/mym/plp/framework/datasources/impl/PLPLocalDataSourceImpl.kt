/*
 * Stores and reads PLP data on the device through two DAOs: accessory lists go through the
 * accessories DAO, and vehicle courtesy content comes from the content DAO. Each method delegates
 * in one call and adds no caching or mapping.
 */
package com.peldeto.mym.plp.framework.datasources.impl

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import com.peldeto.bouser.mym.dao.LoyaltyAccessoriesDAO
import com.peldeto.bouser.mym.dao.LoyaltyContentDAO
import com.peldeto.mym.plp.data.datasources.PLPLocalDataSource

class PLPLocalDataSourceImpl(
    private val loyaltyAccessoriesDAO: LoyaltyAccessoriesDAO,
    private val loyaltyContentDAO: LoyaltyContentDAO
) : PLPLocalDataSource {

    /**
     * The Boolean from insertOrUpdate is returned unchanged as the save result.
     */
    override suspend fun savePLPAccessoriesData(plpAccessoriesObject: List<LoyaltyAccessoriesModel>): Boolean =
        loyaltyAccessoriesDAO.insertOrUpdate(plpAccessoriesObject)

    /**
     * Returns whatever list the DAO yields, with no filtering or sorting here.
     */
    override suspend fun getPLPAccessoriesData(): List<LoyaltyAccessoriesModel> =
        loyaltyAccessoriesDAO.getLoyaltyAccessoriesList()

    /**
     * Looks up content by the fixed service type "vehicle_courtesy"; null when there is none.
     */
    override suspend fun getVehicleCourtesyLocalData(): LoyaltyContentModel? =
        loyaltyContentDAO.getLoyaltyContentServiceByServiceTpe("vehicle_courtesy")
}
