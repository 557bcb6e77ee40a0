package com.base.domain.usecases

import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.framework.subscription.GenericObservable

/**
 * The trips PIMS reports as the car sends them.
 */
class GetNewTripsObservableUseCase(private val pimsTripNDriveRepository: PIMSTripNDriveRepository) {
    operator fun invoke(): GenericObservable<TripBOMyM> = pimsTripNDriveRepository.getTripObservable()
}
