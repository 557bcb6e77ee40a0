/*
 * Stores saved and favorite destinations through the DAO taken from EVRoutingDB.getInstance. Reads
 * and deletes pass straight through with the VIN and place id. Both insert paths first stamp the
 * entity with the current time.
 */
package com.peldeto.mym.evrouting.framework.datasources.impl

import android.content.Context

import com.peldeto.mym.evrouting.data.datasources.DBEVRoutingDataSource
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import com.peldeto.mym.evrouting.framework.db.EVRoutingDB

import java.util.Date

class DBEVRoutingDataSourceImpl(context: Context) : DBEVRoutingDataSource {
    private val evRoutingDb: EVRoutingDB = EVRoutingDB.getInstance(context)
    private val savedDestinationDao = evRoutingDb.getSavedDestinationDao()

    override fun getLastSavedDestination(vin: String): SelectedDestination? = savedDestinationDao.getSavedDestination(vin)

    override fun insertDestination(destination: SelectedDestination) = savedDestinationDao.insertDestination(
        destination.apply {
            // apply changes the caller's own object, so the passed destination keeps this
            // timestamp afterwards. The value is epoch milliseconds as a decimal string.
            timeSavedAt = Date().time.toString()
        }
    )

    override fun clearSavedDestinations(vin: String) = savedDestinationDao.clearSavedDestinations(vin)

    override fun getFavoriteDestinations(vin: String): List<SelectedDestination> = savedDestinationDao.getFavoriteDestinations(vin)

    override fun getFavoriteDestination(vin: String, placeId: String): SelectedDestination? = savedDestinationDao.getFavoriteDestination(vin, placeId)

    override fun deleteFavorite(vin: String, placeId: String) = savedDestinationDao.deleteFavorite(vin, placeId)

    override fun insertFavorite(favorite: SelectedDestination) = savedDestinationDao.insertFavorite(
        favorite.apply {
            timeSavedAt = Date().time.toString()
        }
    )

}
