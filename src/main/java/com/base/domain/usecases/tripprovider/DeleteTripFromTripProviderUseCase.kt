/*
 * Deletes the trip at the given position by handing the index straight to the trips provider
 * repository.
 */
package com.base.domain.usecases.tripprovider

import com.base.domain.repository.TripsProviderRepository

class DeleteTripFromTripProviderUseCase(private val tripsProviderRepository: TripsProviderRepository) {
    operator fun invoke(position: Int) {
        tripsProviderRepository.deleteTrip(position)
    }
}
