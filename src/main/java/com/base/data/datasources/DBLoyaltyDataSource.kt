/*
 * Saves the loyalty data and reads it back as a nullable LoyaltyModel.
 */
package com.base.data.datasources

import com.peldeto.bouser.mym.bo.LoyaltyModel

interface DBLoyaltyDataSource {
    suspend fun insertLoyaltyData(loyaltyModel: LoyaltyModel)
    suspend fun getLoyaltyData(): LoyaltyModel?
}

