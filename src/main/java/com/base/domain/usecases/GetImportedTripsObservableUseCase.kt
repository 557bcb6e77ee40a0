/*
 * Gives out the PIMS trip repository's import observable unchanged.
 */
package com.base.domain.usecases

import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.framework.subscription.GenericObservable

/**
 * The result of each trip import PIMS runs.
 */
class GetImportedTripsObservableUseCase(private val pimsTripNDriveRepository: PIMSTripNDriveRepository) {
    /**
     * Nothing is mapped here: subscribers see each TripImportResult exactly as the repository
     * posts it.
     */
    operator fun invoke(): GenericObservable<TripImportResult> = pimsTripNDriveRepository.getImportedTripsObservable()
}
