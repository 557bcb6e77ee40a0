/*
 * Disables the given remote event notifications by delegating to RemoteCommandRepository and
 * returning its Result unchanged, so callers see success or failure exactly as the repository
 * reports it.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.model.RemoteEventType
import com.base.features.remote.usecases.IDisableRemoteNotificationsUseCase
import com.base.utils.Result
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class DisableRemoteNotificationsUseCase(
    private val remoteCommandRepository: RemoteCommandRepository,
) : IDisableRemoteNotificationsUseCase {

    override suspend operator fun invoke(disableRemoteNotification: List<RemoteEventType>): Result<Unit> {
        return remoteCommandRepository.disableRemoteNotifications(disableRemoteNotification)
    }
}
