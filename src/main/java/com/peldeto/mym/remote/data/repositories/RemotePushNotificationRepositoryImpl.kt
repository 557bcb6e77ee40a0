/*
 * Thin repository that forwards push setup and FCM token lookup to its single data source,
 * returning that source's Result unchanged.
 */
package com.peldeto.mym.remote.data.repositories

import com.base.utils.Result
import com.peldeto.mym.remote.data.datasources.RemotePushNotificationDataSource
import com.peldeto.mym.remote.domain.repositories.RemotePushNotificationRepository

class RemotePushNotificationRepositoryImpl(
    private val remotePushNotificationDataSource: RemotePushNotificationDataSource,
) : RemotePushNotificationRepository {

    override fun initialize() {
        remotePushNotificationDataSource.initialize()
    }

    override suspend fun getDeviceFCMToken(): Result<String> = remotePushNotificationDataSource.getDeviceFCMToken()
}
