/*
 * Declares suspend local storage for loyalty content: saving takes a nullable model and reports a
 * Boolean, and the two reads each return a list.
 */
package com.base.data.datasources.loyalty

import com.peldeto.bouser.mym.bo.LoyaltyContentModel

interface LoyaltyLocalDataSource {
    suspend fun saveLoyaltyData(loyaltyObject: LoyaltyContentModel?): Boolean
    suspend fun getLoyaltyAllServicesLocalData(): List<LoyaltyContentModel>
    suspend fun getLoyaltyPresentationLocalData(): List<LoyaltyContentModel>
}
