/*
 * Passes the repository's vehicle event observable straight through;
 * HandleRemoteVehicleNotificationUseCase subscribes to it.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.domain.entities.NotificationData
import com.base.framework.subscription.GenericObservable
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

/**
 * The notifications the remote vehicle sends (charge ended, charge interrupted, ...).
 */
class GetRemoteVehicleNotificationObservableUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) {
    /**
     * The same object getVehicleEventObservable returns.
     */
    operator fun invoke(): GenericObservable<NotificationData> =
        remoteCommandRepository.getVehicleEventObservable()
}
