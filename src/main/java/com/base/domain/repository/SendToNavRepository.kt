/*
 * Declares storage of navigation destinations per VIN. Insert, update and favorite upsert report
 * success as Boolean, delete returns an Int, and the last sent destination may be null.
 */
package com.base.domain.repository

import com.peldeto.bouser.mym.bo.SendToNavDestination

interface SendToNavRepository {
    suspend fun insertDestination(data: SendToNavDestination): Boolean
    suspend fun updateDestination(data: SendToNavDestination): Boolean
    suspend fun deleteDestination(_id: Int, vin: String): Int
    suspend fun getLastSentDestination(vin: String): SendToNavDestination?
    suspend fun getFavoriteDestinations(vin: String): List<SendToNavDestination>
    suspend fun insertOrUpdateFavoriteDestination(destination: SendToNavDestination): Boolean
}
