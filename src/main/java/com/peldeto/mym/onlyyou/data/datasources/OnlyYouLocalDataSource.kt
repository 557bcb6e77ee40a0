/*
 * Declares the local storage contract for the loyalty accessories list and the rent-service,
 * privilege and valet content lists.
 */
package com.peldeto.mym.onlyyou.data.datasources

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel

interface OnlyYouLocalDataSource {

    suspend fun saveOnlyYouAccessoriesData(onlyYouAccessoriesObject: List<LoyaltyAccessoriesModel>): Boolean

    /**
     * Only the accessories getter is nullable, so callers must handle a null list here but not
     * from the content getters.
     */
    suspend fun getOnlyYouAccessoriesData(): List<LoyaltyAccessoriesModel>?

    suspend fun getOnlyYouRentServiceLocalData(serviceType:String): List<LoyaltyContentModel>

    suspend fun getOnlyYouPrivilegeLocalData(): List<LoyaltyContentModel>

    suspend fun getOnlyYouValetLocalData(): List<LoyaltyContentModel>
}
