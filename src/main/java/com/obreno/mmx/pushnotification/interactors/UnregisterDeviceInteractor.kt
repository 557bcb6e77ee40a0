/*
 * Removes a device token from the user's notification callback on the server, talking only through
 * NotificationNetworkManager. execute fetches the callback and drops the token from its device
 * list. It then either sends the shorter list or, when no device is left, deletes every monitor of
 * the given vehicles and then the callback itself. Each helper returns a PIMSError or null, and
 * the first error stops the remaining network calls and becomes a ResultInteractor.Failure.
 */
package com.obreno.mmx.pushnotification.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.pushnotification.api.NotificationNetworkManager
import com.obreno.mmx.pushnotification.api.UserCallbacksResponse
import com.obreno.mmx.pushnotification.api.UserMonitorsResponse
import com.obreno.mmx.pushnotification.extensions.asModel
import com.obreno.mmx.pushnotification.model.ResultInteractor

class UnregisterDeviceInteractor(private val networkManager: NotificationNetworkManager){

    /**
     * Success covers both an actual removal and the cases where there is nothing to remove. For
     * example, devices [a, b] with token a sends an update with [b], while devices [a] deletes the
     * vehicles' monitors and then the callback.
     */
    suspend fun execute(deviceToken : String, vehiclesIds : List<String>) : ResultInteractor<Unit> {
        PIMSLogger.d("deviceToken: $deviceToken, vehiclesIds: $vehiclesIds")
        val userCallbacksReponse = networkManager.fetchUserCallback()
        PIMSLogger.d(userCallbacksReponse.toString())
        if (userCallbacksReponse is NetworkResponse.Failure) {
            return ResultInteractor.Failure(userCallbacksReponse.error)
        } else if (userCallbacksReponse is NetworkResponse.Success && userCallbacksReponse.response is UserCallbacksResponse) {
            // A response that maps to no callback model is treated as nothing registered.
            val callback = userCallbacksReponse.response.asModel() ?: return ResultInteractor.Success(Unit)
            if (callback.devices.contains(deviceToken).not()) {
                return ResultInteractor.Success(Unit)
            }
            val devices = callback.devices.toMutableList()
            // remove drops only the first occurrence of the token.
            devices.remove(deviceToken)
            // Without remaining devices the whole callback is removed, otherwise only its device list is updated
            val error = if (devices.isEmpty()) cleanUserData(callback.id,vehiclesIds) else updateListDevice(devices, callback.id)
            return error?.let { ResultInteractor.Failure(it) } ?: ResultInteractor.Success(Unit)
        }
        // A Success whose body is not a UserCallbacksResponse also ends here as Success.
        return ResultInteractor.Success(Unit)
    }

    private suspend fun cleanUserData(callbackId: String, vehiclesId: List<String>) : PIMSError? {
        PIMSLogger.d("callbackId: $callbackId, vehiclesId: $vehiclesId")
        val error = deleteMonitorByVehicleId(callbackId, vehiclesId)
        PIMSLogger.d(error.toString())
        // Monitors go first; if any deletion fails, the callback is kept and that error is
        // returned.
        return error ?: deleteCallback(callbackId)
    }

    private suspend fun deleteCallback(callbackId: String) : PIMSError? {
        PIMSLogger.d("callbackId: $callbackId")
        val deleteCallbackResponse = networkManager.deleteCallback(callbackId)
        PIMSLogger.d(deleteCallbackResponse.toString())
        return when (deleteCallbackResponse) {
            is NetworkResponse.Success -> {
                null
            }
            is NetworkResponse.Failure -> deleteCallbackResponse.error
        }
    }

    private suspend fun updateListDevice(devices : List<String>, callbackId: String) : PIMSError? {
        PIMSLogger.d("devices: $devices, callbackId: $callbackId")
        // The label and type are fixed values sent with every update.
        val updateDevicesResponse = networkManager.updateListDevices(devices = devices,
            callbackId = callbackId,
            label = "monitor callback",
            type = listOf("Monitor"))
        PIMSLogger.d(updateDevicesResponse.toString())
        return when (updateDevicesResponse) {
            is NetworkResponse.Success -> {
                null
            }
            is NetworkResponse.Failure -> updateDevicesResponse.error
        }
    }

    private suspend fun deleteMonitorByVehicleId(callbackId: String, vehiclesIds: List<String>): PIMSError? {
        PIMSLogger.d("callbackId: $callbackId, vehiclesIds: $vehiclesIds")
        // Vehicles are handled in list order and the loop returns at the first error; monitors
        // already deleted stay deleted. An empty list deletes nothing and returns null.
        vehiclesIds.forEach {
            val error = deleteMonitors(it, callbackId)
            if (error != null) {
                return error
            }
        }
        return null
    }

    private suspend fun deleteMonitors(vehicleId: String, callbackId: String): PIMSError? {
        PIMSLogger.d("vehicleId: $vehicleId, callbackId: $callbackId")
        val userMonitorsResponse = networkManager.fetchUserMonitors(vehicleId, callbackId)
        PIMSLogger.d(userMonitorsResponse.toString())
        if (userMonitorsResponse is NetworkResponse.Success && userMonitorsResponse.response is UserMonitorsResponse) {
            // A missing embedded or monitors list means there are no monitors to delete and counts
            // as success.
            val monitorsIds = userMonitorsResponse.response.embedded?.monitors?.map { it.monitorId } ?: return null
            for (id in monitorsIds) {
                val deleteMonitorResponse = networkManager.deleteMonitor(vehicleId, callbackId, id)
                PIMSLogger.d(deleteMonitorResponse.toString())
                val errorDelete = when (deleteMonitorResponse) {
                    is NetworkResponse.Failure -> {
                        deleteMonitorResponse.error
                    }
                    is NetworkResponse.Success -> null
                }
                if (errorDelete != null) {
                    return errorDelete
                }
            }
        } else if (userMonitorsResponse is NetworkResponse.Failure) {
            return userMonitorsResponse.error
        }
        return null
    }
}
