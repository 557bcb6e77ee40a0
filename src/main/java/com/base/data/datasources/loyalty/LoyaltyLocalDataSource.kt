package com.base.data.datasources.loyalty

import com.peldeto.bouser.mym.bo.LoyaltyContentModel

interface LoyaltyLocalDataSource {
    suspend fun saveLoyaltyData(loyaltyObject: LoyaltyContentModel?): Boolean
    /**
     * Both getters may return null, which callers must treat apart from an empty list.
     */
    suspend fun getLoyaltyAllServicesLocalData(): List<LoyaltyContentModel>
    suspend fun getLoyaltyPresentationLocalData(): List<LoyaltyContentModel>
}
