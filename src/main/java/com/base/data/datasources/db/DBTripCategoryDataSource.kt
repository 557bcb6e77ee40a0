/*
 * Declares suspend storage for trip categories, read either as a SparseArray keyed by integer id
 * or as a list, and set up or cleared per user email.
 */
package com.base.data.datasources.db

import android.util.SparseArray
import com.base.domain.entities.TripCategoryMyM

interface DBTripCategoryDataSource {
    suspend fun getCategoriesByIds(): SparseArray<TripCategoryMyM>
    /**
     * The flag lets callers ask for only categories with a non-empty label.
     */
    suspend fun getTripCategoryList(nonEmptyLabelOnly: Boolean): List<TripCategoryMyM>
    suspend fun initUserTripCategories(userEmail: String)
    suspend fun deleteAllTripCategoriesByUser(email: String)
    suspend fun addUpdateUserTripCategory(tripCategory: TripCategoryMyM)
}
