/*
 * Removes every monitor registered for a vehicle under the user's callback. execute fetches the
 * user callback, resolves the VIN to a vehicle id through VehicleIdInteractor, lists the monitors
 * for that vehicle and callback, then deletes them one at a time. Each private step returns a
 * PIMSError, or null on success, and the first error stops the chain and becomes the Failure
 * result.
 */
package com.obreno.mmx.pushnotification.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.pushnotification.api.MonitorResponse
import com.obreno.mmx.pushnotification.api.NotificationNetworkManager
import com.obreno.mmx.pushnotification.api.UserCallbacksResponse
import com.obreno.mmx.pushnotification.extensions.asModel
import com.obreno.mmx.pushnotification.model.ResultInteractor

class RemoveNotificationInteractor(
    private val networkManager: NotificationNetworkManager,
    private val vehicleIdInteractor: VehicleIdInteractor
) {

    suspend fun execute(vin: String): ResultInteractor<Unit> {
        PIMSLogger.d("vin: $vin")
        val response = networkManager.fetchUserCallback()
        PIMSLogger.d(response.toString())
        when (response) {
            is NetworkResponse.Failure -> return ResultInteractor.Failure(response.error)
            is NetworkResponse.Success -> {
                // A successful response with no body means the user has no callback, so there is
                // nothing to remove and the call succeeds.
                val callback = response.response?.let { UserCallbacksResponse::asModel.invoke(it) }
                    ?: return ResultInteractor.Success(Unit)
                val callbackId = callback.id
                val error = checkMonitor(vin, callbackId)
                if (error != null) {
                    return ResultInteractor.Failure(error)
                }
                return ResultInteractor.Success(Unit)
            }
        }
    }

    /**
     * A failed VIN lookup returns its error without contacting the monitor endpoint.
     */
    private suspend fun checkMonitor(vin: String, callbackId: String): PIMSError? {
        PIMSLogger.v("vin: $vin, callbackId: $callbackId")

        val idResponse = vehicleIdInteractor.execute(vin)
        PIMSLogger.d(idResponse.toString())
        return when (idResponse) {
            is ResultInteractor.Success -> getUserMonitors(idResponse.data, callbackId)
            is ResultInteractor.Failure -> return idResponse.error
        }
    }

    private suspend fun getUserMonitors(vehicleId: String, callbackId: String): PIMSError? {
        val response = networkManager.fetchUserMonitors(vehicleId, callbackId)
        PIMSLogger.d(response.toString())
        // A null body, embedded object or monitor list passes null on, which removeMonitors treats
        // as nothing to delete.
        return when (response) {
            is NetworkResponse.Success -> removeMonitors(vehicleId, callbackId, response.response?.embedded?.monitors)
            is NetworkResponse.Failure -> response.error
        }
    }

    private suspend fun removeMonitors(vehicleId: String, callbackId: String, monitors: List<MonitorResponse>?): PIMSError? {
        PIMSLogger.d("vehicleId: $vehicleId, callbackId: $callbackId, monitors: ${monitors?.map { it.toString() }}")
        // Deletions run in sequence. If the second of three fails, the first stays deleted, the
        // third is never attempted, and the second's error is returned.
        monitors?.forEach { monitorResponse ->
            val error = deleteMonitor(vehicleId, callbackId, monitorResponse.monitorId)
            if (error != null) {
                return error
            }
        }
        return null
    }

    private suspend fun deleteMonitor(vehicleId: String, callbackId: String, monitorId: String): PIMSError? {
        PIMSLogger.v("vehicleId: $vehicleId, callback: $callbackId, monitorId: $monitorId")
        val response = networkManager.deleteMonitor(vehicleId, callbackId, monitorId)
        PIMSLogger.d(response.toString())
        // Any success counts as deleted, whatever its body holds.
        return when (response) {
            is NetworkResponse.Failure -> response.error
            is NetworkResponse.Success -> null
        }
    }
}
