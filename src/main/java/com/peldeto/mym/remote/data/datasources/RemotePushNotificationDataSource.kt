/*
 * Contract for push messaging: a setup hook plus a suspend lookup of the device FCM token wrapped
 * in a Result.
 */
package com.peldeto.mym.remote.data.datasources

import com.base.utils.Result

interface RemotePushNotificationDataSource {
    fun initialize()
    suspend fun getDeviceFCMToken() : Result<String>

}
