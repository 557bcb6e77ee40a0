package com.peldeto.mym.o2x.domain.usecases

import com.base.domain.entities.O2XEvent
import com.base.features.o2x.IGetO2XVehicleEventObserverUseCase
import com.base.framework.subscription.GenericObservable
import com.peldeto.mym.o2x.domain.repositories.O2XRepository

class GetO2XVehicleEventObserverUseCase(private val o2XRepository: O2XRepository) : IGetO2XVehicleEventObserverUseCase {
    /**
     * Returns the repository's observable itself; the caller does the subscribing.
     */
    // The same observable, typed as the app's interface reads it (events may be null).
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = o2XRepository.o2XVehicleEventSubscription as GenericObservable<O2XEvent?>
}
