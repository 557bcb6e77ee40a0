/*
 * Unregisters the device from push notifications when the user session announces it will become
 * unavailable, then signals that the session can be released. start registers a listener inside
 * the given scope, and stop removes it. unregisterDevice reads the stored push token and the
 * user's vehicle ids and calls the interactor with both in a new coroutine. It clears the stored
 * data only on success. Each early return and each interactor result calls sendNotification, which
 * also drops the listener, so one logout is handled per registration.
 */
package com.obreno.mmx.pushnotification

import androidx.annotation.VisibleForTesting
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.pushnotification.extensions.deleteUserVehicles
import com.obreno.mmx.pushnotification.extensions.getUserVehiclesId
import com.obreno.mmx.pushnotification.interactors.UnregisterDeviceInteractor
import com.obreno.mmx.pushnotification.model.ResultInteractor
import com.obreno.mmx.pushnotification.utils.PNError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LogoutExecutor(
    private val component: PushNotification,
    private val interactor: UnregisterDeviceInteractor,
    private val scope: CoroutineScope
) {

    private val notifications: List<PIMSNotification.UserSession.WillBeUnavailable> = listOf(
        PIMSNotification.UserSession.WillBeUnavailable
    )

    fun start() {
        PIMSLogger.v("")
        scope.launch {
            component.communicationManager.addNotificationToListen(notifications) {
                PIMSLogger.d("LogoutExecutor: $it")
                when (it) {
                    PIMSNotification.UserSession.WillBeUnavailable -> {
                        unregisterDevice()
                    }
                    else -> {
                        PIMSLogger.w("Notification to ignore:$it")
                    }
                }
            }
        }
    }

    fun stop() {
        PIMSLogger.v("")
        component.communicationManager.removeNotification(notifications)
    }

    @VisibleForTesting
    internal fun unregisterDevice() {
        PIMSLogger.v("")
        // A missing or non-string value counts as no token; without a token, release is signalled
        // at once and nothing is unregistered.
        val token = component.dataManager.read("prefNotificationPushToken", StoreMode.SECURE) as? String
        if (token.isNullOrEmpty()) {
            sendNotification()
            val error = PNError.dataNotSavedError("token")
            PIMSLogger.w(error.toString())
            return
        }
        val vins = component.dataManager.getUserVehiclesId()
        if (vins.isNullOrEmpty()) {
            sendNotification()
            val error = PNError.dataNotSavedError("vins")
            PIMSLogger.w(error.toString())
            return
        }
        PIMSLogger.d("deviceToken: $token, vehiclesId: $vins ")
        scope.launch {
            val resultDeletion = interactor.execute(token, vins)
            PIMSLogger.d(resultDeletion.toString())
            // Release is signalled for every result, so a failed unregistration still lets the
            // session go; only Success deletes the token and vehicle ids.
            sendNotification()
            when (resultDeletion) {
                is ResultInteractor.Success -> {
                    component.dataManager.delete("prefNotificationPushToken", StoreMode.SECURE)
                    component.dataManager.deleteUserVehicles()
                }
                else -> {/*do nothing*/
                }
            }
        }
    }

    private fun sendNotification() {
        // Stops listening before announcing CanBeReleased, so a repeated WillBeUnavailable is not
        // handled again until start is called.
        component.communicationManager.removeNotification(
            listOf(
                PIMSNotification.UserSession.WillBeUnavailable
            )
        )
        component.communicationManager.sendNotification(
            PIMSNotification.UserSession.CanBeReleased
        )
    }

}
