/*
 * Gives suspending access to a user's trip categories: they are set up by email, read as a list or
 * as a SparseArray with Int keys, added or updated one at a time, and deleted per user.
 */
package com.base.domain.repository

import android.util.SparseArray
import com.base.domain.entities.TripCategoryMyM

interface TripCategoryRepository {

    suspend fun initUserTripCategories(userEmail: String)

    suspend fun getCategoriesByIds(): SparseArray<TripCategoryMyM>

    suspend fun getTripCategoryList(nonEmptyLabelOnly: Boolean): List<TripCategoryMyM>

    suspend fun addUpdateUserTripCategory(tripCategory: TripCategoryMyM)

    suspend fun deleteAllTripCategoriesByUser(email: String)
}
