/*
 * Logs each call and then returns the repository's vehicle information observable itself. No new
 * observable is created, so every caller shares the same object as the data source.
 */
package com.peldeto.mym.o2x.domain.usecases

import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.features.o2x.IGetO2XVehicleInfoObserverUseCase
import com.base.framework.subscription.GenericObservable
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.o2x.domain.repositories.O2XRepository

class GetO2XVehicleInfoObserverUseCase(private val o2XRepository: O2XRepository) : IGetO2XVehicleInfoObserverUseCase {
    override fun invoke(): GenericObservable<O2XVehicleInformationMYM?> {
        // Logged without a category, unlike the local-information use case.
        MyMLogger.d("GetO2XVehicleInfoObserverUseCase called ")
        // The same observable, typed as the app's interface reads it (values may be null).
        @Suppress("UNCHECKED_CAST")
        return o2XRepository.o2XVehicleInformationSubscription as GenericObservable<O2XVehicleInformationMYM?>
    }
}
