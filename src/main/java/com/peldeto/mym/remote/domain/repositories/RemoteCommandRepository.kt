/*
 * Declares the remote-vehicle contract that the use cases in this package call. Four observables
 * stream command status, command progression as an Int, vehicle information and vehicle events.
 * Suspend methods send commands, schedule preconditioning and charging, configure or reset the
 * vehicle, and manage the FCM token and notification subscriptions. The command methods return
 * Unit, while the notification and vehicle-information calls return Result.
 */
package com.peldeto.mym.remote.domain.repositories

import com.base.domain.entities.NotificationData
import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.model.RemoteEventType
import com.base.features.remote.model.RemoteNotificationsStatus
import com.base.features.remote.model.RemotePrecondScheduling
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result

interface RemoteCommandRepository {
    fun isRemoteInitialized(): Boolean
    fun getRemoteCommandStatusObservable(): GenericObservable<RemoteCommandResult>
    fun getRemoteCommandProgressionObservable(): GenericObservable<Int>
    fun getVehicleInfoObservable(): GenericObservable<RemoteVehicleInformation>
    fun getVehicleEventObservable(): GenericObservable<NotificationData>

    // FCM token related methods
    suspend fun registerDeviceFCMToken(deviceFCMToken: String)
    suspend fun unregisterDeviceFCMToken()
    suspend fun sendLockCommand()
    suspend fun sendUnlockCommand()
    suspend fun sendLightCommand()
    suspend fun sendHornCommand()
    suspend fun resendLastCommand()
    suspend fun toggleImmediatePrecond(startNow: Boolean)
    suspend fun schedulePrecondition(programs: List<RemotePrecondScheduling>)
    suspend fun switchCharge(startNow: Boolean)
    suspend fun scheduleCharging(newTime: String)
    /**
     * Callers going through this interface get refresh = false by default, because Kotlin does not
     * let overrides restate a default value.
     */
    suspend fun getRemoteVehicleInformation(refresh: Boolean = false): Result<Unit>
    /**
     * Takes the VIN explicitly; ConfigureRemoteVehicleUseCase supplies the selected one.
     */
    suspend fun configureRemoteVehicle(vin: String)
    suspend fun resetRemoteVehicleInfo()
    suspend fun enableRemoteNotifications(notifications: List<RemoteEventType>): Result<Unit>
    suspend fun disableRemoteNotifications(notifications: List<RemoteEventType>): Result<Unit>
    suspend fun getRemoteNotificationsStatus(vins: List<String>): Result<List<RemoteNotificationsStatus>>
    suspend fun monitorPushNotification(payload: Map<String, String>): Result<Unit>
}
