/*
 * Stores and reads send-to-navigation destinations through one DBSendToNavDataSource; each suspend
 * method passes its arguments and result straight through. Reads and deletes take a vin string,
 * while inserts and updates take a whole SendToNavDestination. Results are the data source's own:
 * a nullable last destination, Boolean results for writes and an Int from delete.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.DBSendToNavDataSource
import com.base.domain.repository.SendToNavRepository
import com.peldeto.bouser.mym.bo.SendToNavDestination

class SendToNavRepositoryImpl(private val dbSendToNavDataSource: DBSendToNavDataSource) :
    SendToNavRepository {
    override suspend fun getLastSentDestination(vin: String): SendToNavDestination? {
        return dbSendToNavDataSource.getLastSentDestination(vin)
    }

    override suspend fun insertDestination(data: SendToNavDestination): Boolean {
        return dbSendToNavDataSource.insertDestination(data)
    }

    /**
     * Both _id and vin go to the data source, and its Int result is passed back unchanged, so its
     * meaning is set there.
     */
    override suspend fun deleteDestination(_id: Int, vin: String): Int {
        return dbSendToNavDataSource.deleteDestination(_id, vin)
    }

    override suspend fun updateDestination(data: SendToNavDestination): Boolean {
        return dbSendToNavDataSource.updateDestination(data)
    }

    override suspend fun getFavoriteDestinations(vin: String): List<SendToNavDestination> {
        return dbSendToNavDataSource.getFavoriteDestinations(vin)
    }

    /**
     * A single call to the data source's combined insert-or-update, so the choice between
     * inserting and updating is made there, not by calling insertDestination or updateDestination
     * here.
     */
    override suspend fun insertOrUpdateFavoriteDestination(destination: SendToNavDestination): Boolean {
        return dbSendToNavDataSource.insertOrUpdateFavoriteDestination(destination)
    }
}
