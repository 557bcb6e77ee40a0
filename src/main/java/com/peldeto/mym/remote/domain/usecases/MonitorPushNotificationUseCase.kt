/*
 * Hands a push notification payload map to the command repository for monitoring and returns the
 * repository's Result unchanged. The payload is not inspected here.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.usecases.IMonitorPushNotificationUseCase
import com.base.utils.Result
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class MonitorPushNotificationUseCase(private val remoteCommandRepository: RemoteCommandRepository) : IMonitorPushNotificationUseCase {
   override suspend operator fun invoke(payload : Map<String, String>): Result<Unit> = remoteCommandRepository.monitorPushNotification(payload)
}
