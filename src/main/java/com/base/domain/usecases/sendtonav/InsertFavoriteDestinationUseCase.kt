/*
 * Saves a favourite destination through insertOrUpdateFavoriteDestination on the IO dispatcher and
 * returns the repository's Boolean. Unlike the other calls here, it takes no car id from
 * CarRepository.
 */
package com.base.domain.usecases.sendtonav

import com.base.domain.repository.SendToNavRepository
import com.peldeto.bouser.mym.bo.SendToNavDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertFavoriteDestinationUseCase internal constructor(
    private val sendToNavRepository: SendToNavRepository
) {
    suspend operator fun invoke(destination: SendToNavDestination): Boolean {
        return withContext(Dispatchers.IO) {
            sendToNavRepository.insertOrUpdateFavoriteDestination(destination)
        }
    }
}
