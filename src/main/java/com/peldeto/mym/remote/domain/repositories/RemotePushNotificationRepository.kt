/*
 * Declares push-notification setup and a Result-wrapped FCM device token lookup.
 */
package com.peldeto.mym.remote.domain.repositories

import com.base.utils.Result

interface RemotePushNotificationRepository {
    fun initialize()
    suspend fun getDeviceFCMToken(): Result<String>
}
