/*
 * Implements OnlyYouRepository by passing each call straight to OnlyYouLocalDataSource, with no
 * caching, mapping or error handling of its own. Results, including a null accessories list,
 * return unchanged.
 */
package com.peldeto.mym.onlyyou.data.repository.impl

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import com.peldeto.mym.onlyyou.data.datasources.OnlyYouLocalDataSource
import com.peldeto.mym.onlyyou.domain.repositories.OnlyYouRepository

/**
 * The local data source is the only dependency, so replacing it changes where all five operations
 * read and write.
 */
class OnlyYouRepositoryImpl(private val onlyYouLocalDataSource: OnlyYouLocalDataSource) :
    OnlyYouRepository {

    override suspend fun saveOnlyYouAccessoriesData(
        onlyYouAccessoriesObj: List<LoyaltyAccessoriesModel>
    ): Boolean {
        return onlyYouLocalDataSource.saveOnlyYouAccessoriesData(onlyYouAccessoriesObj)
    }

    /**
     * A null from the data source is returned as is rather than replaced with an empty list.
     */
    override suspend fun getOnlyYouAccessories(): List<LoyaltyAccessoriesModel>? {
        return onlyYouLocalDataSource.getOnlyYouAccessoriesData()
    }


    /**
     * serviceType is forwarded untouched, and any selection based on it happens in the data
     * source.
     */
    override suspend fun getOnlyYouRentServiceLocalData(serviceType: String): List<LoyaltyContentModel> {
        return onlyYouLocalDataSource.getOnlyYouRentServiceLocalData(serviceType)
    }

    override suspend fun getOnlyYouPrivilegeLocalData(): List<LoyaltyContentModel> {
        return onlyYouLocalDataSource.getOnlyYouPrivilegeLocalData()
    }

    override suspend fun getOnlyYouValetLocalData(): List<LoyaltyContentModel> {
        return onlyYouLocalDataSource.getOnlyYouValetLocalData()
    }
}
