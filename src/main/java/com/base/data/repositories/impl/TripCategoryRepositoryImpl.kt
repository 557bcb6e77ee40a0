package com.base.data.repositories.impl

import android.util.SparseArray
import com.base.data.datasources.db.DBTripCategoryDataSource
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.repository.TripCategoryRepository

/**
 * Trip category repository implementation
 * @property dbTripCategoryDataSource [DBTripCategoryDataSource]
 */
class TripCategoryRepositoryImpl(
    private val dbTripCategoryDataSource: DBTripCategoryDataSource,
) : TripCategoryRepository {

    /**
     * Get the list of trip categories
     * @param nonEmptyLabelOnly Ignore empty label
     * @return List of [TripCategoryMyM]
     */
    override suspend fun getTripCategoryList(nonEmptyLabelOnly: Boolean): List<TripCategoryMyM> {
        // The flag is passed straight through. Any filtering by label happens in the data source,
        // not here.
        return dbTripCategoryDataSource.getTripCategoryList(nonEmptyLabelOnly)
    }

    /**
     * Create or update a trip category for a user
     * @param tripCategory [TripCategoryMyM]
     */
    override suspend fun addUpdateUserTripCategory(tripCategory: TripCategoryMyM) {
        // This returns Unit from the data source call. Creating versus updating is decided there.
        return dbTripCategoryDataSource.addUpdateUserTripCategory(tripCategory)
    }

    /** Init trip categories for a user */
    override suspend fun initUserTripCategories(userEmail: String) {
        // Categories are set up per user, keyed by the email given.
        return dbTripCategoryDataSource.initUserTripCategories(userEmail)
    }

    /** Gets trip categories by ids[Int] */
    override suspend fun getCategoriesByIds(): SparseArray<TripCategoryMyM> {
        // The SparseArray has Int keys, so lookups use primitive ids without boxing.
        return dbTripCategoryDataSource.getCategoriesByIds()
    }

    /**
     * Delete all user trip categories from local database
     */
    override suspend fun deleteAllTripCategoriesByUser(email: String) {
        // Deletion is scoped to the given email. Other users' categories are not targeted by this
        // call.
        return dbTripCategoryDataSource.deleteAllTripCategoriesByUser(email)
    }
}
