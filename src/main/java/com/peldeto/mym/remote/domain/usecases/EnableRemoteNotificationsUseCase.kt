/*
 * Subscribes to the given remote event notifications through RemoteCommandRepository, writing a
 * debug log first and returning the repository's Result unchanged.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.model.RemoteEventType
import com.base.features.remote.usecases.IEnableRemoteNotificationsUseCase
import com.base.utils.Result
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class EnableRemoteNotificationsUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) : IEnableRemoteNotificationsUseCase {

    /**
     * The list is passed on as received, so an empty list also goes to the repository.
     */
    override suspend operator fun invoke(notification: List<RemoteEventType>): Result<Unit> {
        MyMLogger.d(LogComponentName.REMOTE, "Subscribe to remote notification")
        return remoteCommandRepository.enableRemoteNotifications(notification)
    }
}
