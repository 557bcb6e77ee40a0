package com.base.framework.datasources.impl.db

import android.content.Context
import android.util.SparseArray
import com.base.data.datasources.db.DBTripCategoryDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.toMym
import com.peldeto.mmx.user.iuser.bo.TripCategory
import com.peldeto.mmx.userprofile.implementation.dao.TripCategoryDAO
import com.peldeto.mym.R

internal class DBTripCategoryDataSourceImpl(
    private val context: Context,
    private val tripCategoryDAO: TripCategoryDAO,
    private val dbUserDataSource: DBUserDataSource,
) : DBTripCategoryDataSource {

    /**
     * The email comes from dbUserDataSource.getUserEmail(), so the list depends on which user that
     * source has at call time. The flag is passed to the DAO as is.
     */
    override suspend fun getTripCategoryList(nonEmptyLabelOnly: Boolean): List<TripCategoryMyM> =
        tripCategoryDAO
            .getTripCategoryList(dbUserDataSource.getUserEmail(), nonEmptyLabelOnly)
            .map { it.toMym() }

    override suspend fun addUpdateUserTripCategory(tripCategory: TripCategoryMyM) {
        tripCategoryDAO.updateTripCategory(tripCategory.toMMX())
    }

    /**
     * Builds a SparseArray keyed by category id from the non-empty-label list, sized to the list
     * length. A repeated id keeps the last category, because put replaces an existing key.
     */
    override suspend fun getCategoriesByIds(): SparseArray<TripCategoryMyM> {
        val list = getTripCategoryList(nonEmptyLabelOnly = true)
        return SparseArray<TripCategoryMyM>(list.size).apply {
            list.forEach { put(it.id, it) }
        }
    }

    override suspend fun deleteAllTripCategoriesByUser(email: String) {
        tripCategoryDAO.deleteAllTripCategoriesByUser(email)
    }

    /**
     * Seeds five categories for the user with ids 0 to 4, built from string resources. Ids 1 and 2
     * use their default label's first character as the fourth argument, so those resources must be
     * non-empty or substring(0, 1) throws. Ids 3 and 4 pass null for both text arguments and
     * false.
     */
    override suspend fun initUserTripCategories(userEmail: String) {
        ArrayList<TripCategory>().run {
            add(
                TripCategory(
                    0,
                    userEmail,
                    null,
                    context.getString(R.string.TripsFilter_DefaultCategoryNoneShortLabel),
                    true
                )
            )
            add(
                TripCategory(
                    1,
                    userEmail,
                    context.getString(R.string.TripsCategory_Default1),
                    context.getString(R.string.TripsCategory_Default1)
                        .substring(0, 1),
                    true
                )
            )
            add(
                TripCategory(
                    2,
                    userEmail,
                    context.getString(R.string.TripsCategory_Default2),
                    context.getString(R.string.TripsCategory_Default2)
                        .substring(0, 1),
                    true
                )
            )
            add(
                TripCategory(
                    3,
                    userEmail, null, null, false
                )
            )
            add(
                TripCategory(
                    4,
                    userEmail, null, null, false
                )
            )
            // All five categories go to the DAO in one insertTripCategory call, made only after
            // the list is fully built.
            tripCategoryDAO.insertTripCategory(this)
        }
    }

}
