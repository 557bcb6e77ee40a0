/*
 * Implements PLPRepository by forwarding each call unchanged. The two accessory methods and the
 * courtesy read go to the local data source, and terms confirmation goes to plpDataSource. Nothing
 * here caches, maps or catches anything, so null lists, false save results and ResultEvent
 * failures reach callers exactly as the data sources return them.
 */
package com.peldeto.mym.plp.data.repositories.impl

import com.base.domain.entities.PLPResponse
import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import com.peldeto.mym.plp.data.datasources.PLPDataSource
import com.peldeto.mym.plp.data.datasources.PLPLocalDataSource
import com.peldeto.mym.plp.domain.repositories.PLPRepository

class PLPRepositoryImpl(
    private val plpLocalDataSource: PLPLocalDataSource,
    val plpDataSource: PLPDataSource
) : PLPRepository {

    override suspend fun savePLPAccessoriesData(loyaltyAccessoriesObj: List<LoyaltyAccessoriesModel>): Boolean {
        return plpLocalDataSource.savePLPAccessoriesData(loyaltyAccessoriesObj)
    }

    override suspend fun getPLPAccessories(): List<LoyaltyAccessoriesModel>? {
        return plpLocalDataSource.getPLPAccessoriesData()
    }

    override suspend fun getVehicleCourtesyLocalData(): LoyaltyContentModel? {
        return plpLocalDataSource.getVehicleCourtesyLocalData()
    }

    override suspend fun confirmPLPTermsAndConditions(): ResultEvent<PLPResponse> {
        return plpDataSource.confirmPLPTermsAndConditions()
    }

}
