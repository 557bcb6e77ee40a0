/*
 * Contract for talking to a remote vehicle: it configures the vehicle from a VIN, sends commands
 * for charging, preconditioning, lights, horn and locks, and manages push notifications. Only
 * configureRemoteVehicle takes a VIN, and most command methods return Unit. Callers watch the
 * vehicle info, command status, progression and notification observables rather than reading
 * return values.
 */
package com.peldeto.mym.remote.data.datasources

import com.base.domain.entities.NotificationData
import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.model.RemoteNotificationsStatus
import com.base.features.remote.model.RemotePrecondScheduling
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result

interface RemoteCommandDataSource {
    suspend fun configureRemoteVehicle(vin: String)
    /**
     * Defaults to refresh = false; the Result<Unit> carries no data, so vehicle details are
     * exposed separately through getVehicleInfoObservable.
     */
    suspend fun getRemoteVehicleInformation(refresh: Boolean = false): Result<Unit>
    fun getVehicleInfoObservable(): GenericObservable<RemoteVehicleInformation>
    fun getRemoteCommandStatusObservable(): GenericObservable<RemoteCommandResult>
    fun getVehicleNotificationObservable(): GenericObservable<NotificationData>
    fun getRemoteCommandProgressionObservable(): GenericObservable<Int>
    suspend fun resetRemoteVehicle(): Unit
    suspend fun scheduleCharging(newTime: String)
    suspend fun switchCharge(startNow: Boolean)
    suspend fun toggleImmediatePrecond(startNow: Boolean)
    suspend fun schedulePrecondition(programs: List<RemotePrecondScheduling>)
    /**
     * Takes notification identifiers as plain strings; the repository maps its RemoteEventType
     * values to these strings before calling.
     */
    suspend fun enableRemoteNotifications(notifications: List<String>): Result<Unit>
    suspend fun disableRemoteNotifications(notifications: List<String>): Result<Unit>
    suspend fun resendLastCommand()
    suspend fun sendLightCommand()
    suspend fun sendHornCommand()
    suspend fun sendLockCommand()
    suspend fun sendUnlockCommand()
    fun isRemoteInitialized(): Boolean
    suspend fun registerDeviceFCMToken(deviceFCMToken: String)
    suspend fun unregisterDeviceFCMToken()
    suspend fun getRemoteNotificationsStatus(vins:List<String>): Result<List<RemoteNotificationsStatus>>
    suspend fun monitorPushNotification(payload : Map<String,String>): Result<Unit>
}
