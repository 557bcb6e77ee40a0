/*
 * Stores and reads the single loyalty record through DBLoyaltyDataSource, and reading takes no key
 * and may yield null.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.DBLoyaltyDataSource
import com.base.domain.repository.LoyaltyRepository
import com.peldeto.bouser.mym.bo.LoyaltyModel

class LoyaltyRepositoryImpl(private val dbLoyaltyDataSource: DBLoyaltyDataSource): LoyaltyRepository {
    override suspend fun insertLoyaltyData(loyaltyModel: LoyaltyModel) {
        return dbLoyaltyDataSource.insertLoyaltyData(loyaltyModel)
    }

    override suspend fun getLoyaltyData(): LoyaltyModel? {
        return dbLoyaltyDataSource.getLoyaltyData()
    }

}
