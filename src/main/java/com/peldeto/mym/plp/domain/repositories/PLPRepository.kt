/*
 * Declares the suspending data access the PLP use cases rely on. The accessory and courtesy reads
 * return nullable values, and confirming terms returns a ResultEvent outcome.
 */
package com.peldeto.mym.plp.domain.repositories

import com.base.domain.entities.PLPResponse
import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel

interface PLPRepository {

    suspend fun getPLPAccessories(): List<LoyaltyAccessoriesModel>?

    suspend fun confirmPLPTermsAndConditions(): ResultEvent<PLPResponse>

    suspend fun getVehicleCourtesyLocalData(): LoyaltyContentModel?

    suspend fun savePLPAccessoriesData(loyaltyAccessoriesObj: List<LoyaltyAccessoriesModel>): Boolean

}
