/*
 * Declares the suspending storage that OnlyYou use cases read: three content lists, and an
 * accessories list that can be saved and read back.
 */
package com.peldeto.mym.onlyyou.domain.repositories

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel

interface OnlyYouRepository {
    suspend fun getOnlyYouPrivilegeLocalData(): List<LoyaltyContentModel>
    suspend fun getOnlyYouValetLocalData(): List<LoyaltyContentModel>
    suspend fun getOnlyYouRentServiceLocalData(serviceType : String): List<LoyaltyContentModel>
    suspend fun saveOnlyYouAccessoriesData(onlyYouAccessoriesObj: List<LoyaltyAccessoriesModel>): Boolean
    /**
     * Unlike the content getters, this result may be null, which the accessory use cases treat
     * like an empty list.
     */
    suspend fun getOnlyYouAccessories(): List<LoyaltyAccessoriesModel>?
}
