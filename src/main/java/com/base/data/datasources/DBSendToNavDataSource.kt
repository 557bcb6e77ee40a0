/*
 * Keeps per-vin navigation destinations: the last one sent and the favourites, added or updated in
 * one call.
 */
package com.base.data.datasources

import com.peldeto.bouser.mym.bo.SendToNavDestination

interface DBSendToNavDataSource {
    suspend fun getLastSentDestination(vin: String): SendToNavDestination?
    suspend fun insertDestination(data: SendToNavDestination): Boolean
    /**
     * Takes the row _id together with the vin and returns an Int.
     */
    suspend fun deleteDestination(_id: Int, vin: String): Int
    suspend fun updateDestination(data: SendToNavDestination): Boolean
    suspend fun getFavoriteDestinations(vin: String): List<SendToNavDestination>
    suspend fun insertOrUpdateFavoriteDestination(destination: SendToNavDestination): Boolean
}

