/*
 * Saves and reads accessory lists and reads vehicle courtesy content; both reads may yield null,
 * and saving returns a Boolean.
 */
package com.peldeto.mym.plp.data.datasources

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel

interface PLPLocalDataSource {
    suspend fun savePLPAccessoriesData(plpAccessoriesObject: List<LoyaltyAccessoriesModel>): Boolean
    suspend fun getPLPAccessoriesData(): List<LoyaltyAccessoriesModel>?
    suspend fun getVehicleCourtesyLocalData(): LoyaltyContentModel?
}
