package com.peldeto.mym.o2x.domain.usecases

import com.base.features.o2x.IGetO2XVehicleEventObserverUseCase
import com.peldeto.mym.o2x.domain.repositories.O2XRepository

class GetO2XVehicleEventObserverUseCase(private val o2XRepository: O2XRepository) : IGetO2XVehicleEventObserverUseCase {
    /**
     * Returns the repository's observable itself; the caller does the subscribing.
     */
    override fun invoke() = o2XRepository.o2XVehicleEventSubscription
}
