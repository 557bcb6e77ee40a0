/*
 * Forwards send-to-navigation destination storage to SendToNavDestinationDAO without adding logic
 * of its own; reads and deletes are keyed by VIN. Results come back exactly as the DAO returns
 * them: a nullable last destination, a Boolean for each write and an Int from delete.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.DBSendToNavDataSource
import com.peldeto.bouser.mym.bo.SendToNavDestination
import com.peldeto.bouser.mym.dao.SendToNavDestinationDAO

class DBSendToNavDataSourceImpl(
    private val sendToNavDestinationDAO: SendToNavDestinationDAO
) : DBSendToNavDataSource {

    override suspend fun getLastSentDestination(vin: String): SendToNavDestination? {
        return sendToNavDestinationDAO.getLastSentDestination(vin)
    }

    override suspend fun insertDestination(data: SendToNavDestination): Boolean {
        return sendToNavDestinationDAO.insertDestination(data)
    }

    /**
     * Both the row id and the VIN are passed, so the delete targets that id only within the given
     * car's destinations.
     */
    override suspend fun deleteDestination(_id: Int, vin: String): Int {
        return sendToNavDestinationDAO.deleteDestination(_id, vin)
    }

    override suspend fun updateDestination(data: SendToNavDestination): Boolean {
        return sendToNavDestinationDAO.updateDestination(data)
    }

    override suspend fun getFavoriteDestinations(vin: String): List<SendToNavDestination> {
        return sendToNavDestinationDAO.getFavoriteDestinations(vin)
    }

    override suspend fun insertOrUpdateFavoriteDestination(destination: SendToNavDestination): Boolean {
        return sendToNavDestinationDAO.insertOrUpdateFavoriteDestination(destination)
    }
}
