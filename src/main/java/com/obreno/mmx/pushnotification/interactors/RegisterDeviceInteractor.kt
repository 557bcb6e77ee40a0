/*
 * Registers a push device token on the user's callback record held by the notification service.
 * execute fetches the callback, shouldAddDeviceToken decides whether its device list must change
 * and builds the new list, and addDeviceToken sends that list back. A network failure from either
 * call is returned as ResultInteractor.Failure carrying the network error.
 */
package com.obreno.mmx.pushnotification.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.pushnotification.api.NotificationNetworkManager
import com.obreno.mmx.pushnotification.extensions.asModel
import com.obreno.mmx.pushnotification.model.PIMSCallback
import com.obreno.mmx.pushnotification.model.ResultInteractor

class RegisterDeviceInteractor(private val networkManager: NotificationNetworkManager) {

    suspend fun execute(oldDeviceToken: String, deviceToken: String): ResultInteractor<Unit> {
        PIMSLogger.v("oldDeviceToken: $oldDeviceToken, deviceToken: $deviceToken")
        // FETCH USER CALLBACK
        val response = networkManager.fetchUserCallback()
        PIMSLogger.d(response.toString())
        when (response) {
            is NetworkResponse.Success -> {
                // A null success body, or a null result from asModel, ends in Success without any
                // update call.
                return response.response?.asModel()?.let {
                    shouldAddDeviceToken(
                        oldDeviceToken = oldDeviceToken,
                        deviceToken = deviceToken,
                        callback = it
                    )
                } ?: ResultInteractor.Success(Unit)
            }

            is NetworkResponse.Failure -> {
                return ResultInteractor.Failure(response.error)
            }
        }
    }

    private suspend fun shouldAddDeviceToken(
        oldDeviceToken: String,
        deviceToken: String,
        callback: PIMSCallback,
    ): ResultInteractor<Unit> {
        PIMSLogger.v("oldDeviceToken: $oldDeviceToken, deviceToken: $deviceToken, callbacks: $callback")
        // The token is already registered: nothing to update
        if (callback.devices?.contains(deviceToken) == true) {
            return ResultInteractor.Success(Unit)
        }

        // Generate the new list of devices
        val devices = mutableListOf(deviceToken).apply {
            callback.devices?.also {
                if (it.isNotEmpty()) addAll(it)
            }
        }
        // Drop the previous token when it is being replaced
        if (!oldDeviceToken.isNullOrEmpty() && oldDeviceToken != deviceToken) {
            if (true == callback.devices?.contains(oldDeviceToken)) {
                devices.remove(oldDeviceToken)
            }
        }

        // UPDATE CALLBACK DEVICE LIST
        return addDeviceToken(devices = devices, callbackId = callback.id ?: "")?.let {
            ResultInteractor.Failure(it)
        } ?: ResultInteractor.Success(Unit)
    }

    /**
     * Returns null on success and the network error otherwise, which shouldAddDeviceToken turns
     * into Failure.
     */
    private suspend fun addDeviceToken(devices: List<String>, callbackId: String): PIMSError? {
        PIMSLogger.v("devices: ${devices.map { it }}, callbacks: $callbackId")
        val response = networkManager.updateListDevices(
            callbackId = callbackId,
            devices = devices,
            label = "monitor callback",
            type = listOf("Monitor")
        )
        PIMSLogger.d(response.toString())
        when (response) {
            is NetworkResponse.Success -> {
                return null
            }

            is NetworkResponse.Failure -> {
                return response.error
            }
        }
    }

}
