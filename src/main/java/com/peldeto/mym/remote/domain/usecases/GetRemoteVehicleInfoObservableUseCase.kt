package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.base.framework.subscription.GenericObservable
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class GetRemoteVehicleInfoObservableUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) : IGetRemoteVehicleInfoObservableUseCase {
    /**
     * The repository's observable itself, typed as the app reads it (no value yet is null).
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): GenericObservable<RemoteVehicleInformation?> =
        remoteCommandRepository.getVehicleInfoObservable() as GenericObservable<RemoteVehicleInformation?>
}
