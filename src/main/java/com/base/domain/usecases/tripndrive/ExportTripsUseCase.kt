/*
 * Fetches the PIMS trip export on the Default dispatcher and returns the repository's ResultEvent
 * unchanged; the String value may be null.
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PIMSTripNDriveRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportTripsUseCase(
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
) {
    suspend operator fun invoke(): ResultEvent<String?> =
        withContext(Dispatchers.Default){
            pimsTripNDriveRepository.exportTrips()
        }
}
