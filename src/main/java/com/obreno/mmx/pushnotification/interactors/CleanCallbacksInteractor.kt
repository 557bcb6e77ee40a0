/*
 * Moves monitors from several callbacks onto one kept callback. It reads the monitors registered
 * under every callback for every VIN, then deletes every callback except idCallback. It then
 * recreates, under idCallback, each monitor found elsewhere but not already on it, and finally
 * synchronizes events for idCallback. execute runs these steps in order and returns the first
 * PIMSError, leaving the effects of earlier steps in place. The two collections are instance
 * state: the read step fills them and the add step consumes them.
 */
package com.obreno.mmx.pushnotification.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.pushnotification.api.Callbacks
import com.obreno.mmx.pushnotification.api.MonitorResponse
import com.obreno.mmx.pushnotification.api.NotificationNetworkManager
import com.obreno.mmx.pushnotification.extensions.asBody
import com.obreno.mmx.pushnotification.model.ResultInteractor

class CleanCallbacksInteractor(
    private val vehicleIdInteractor: VehicleIdInteractor,
    private val synchronizeEventsInteractor: SynchronizeEventsInteractor,
    val networkManager: NotificationNetworkManager
) {

    /**
     * Monitors found under callbacks other than idCallback; a HashSet, so monitors that compare
     * equal across several VINs or callbacks are created only once.
     */
    private var othersMonitorsList = HashSet<MonitorResponse>()
    /**
     * Monitors already registered under idCallback, used to avoid recreating them.
     */
    private var currentMonitors = ArrayList<MonitorResponse>()

    suspend fun execute(idCallback: String, vins: List<String>, callbacks: List<Callbacks>): PIMSError? {
        PIMSLogger.d("idCallback: $idCallback, vins: $vins, callbacks: ${callbacks.map { it.id }}")
        // clear the cache
        othersMonitorsList.clear()
        // Both collections are reset so that monitors collected by a previous execute call don't
        // enter this run's comparison.
        currentMonitors.clear()
        // get all the current monitors by the callbacks
        var error = getMonitorsByCallbackId(idCallback, callbacks, vins)
        PIMSLogger.d("$error")
        if (error != null) return error
        // remove all the other callbacks
        error = deleteCallbacks(idCallback, callbacks)
        PIMSLogger.d("$error")
        if (error != null) return error
        // add the monitors accordingly
        error = addMonitors(idCallback, vins)
        PIMSLogger.d("$error")
        if (error != null) return error
        // synchronize the events
        return synchronizeEventsInteractor.execute(idCallback)
    }

    private suspend fun addMonitors(idCallback: String, vins: List<String>): PIMSError? {
        PIMSLogger.d("idCallback: $idCallback, vins: $vins")
        // Example: current {m1} and others {m1, m2} gives [m2]; empty current gives all of others;
        // empty others gives nothing. The middle branch returns what the filter would return,
        // without running it.
        val monitorsToEnable = if (currentMonitors.isEmpty()) {
            othersMonitorsList
        } else if (othersMonitorsList.isEmpty()) {
            listOf()
        } else {
            othersMonitorsList.filter { !currentMonitors.contains(it) }
        }

        PIMSLogger.d("monitorsToEnable: ${monitorsToEnable.map { it.monitor }}")

        // Each monitor is created on every VIN, so 2 monitors and 3 VINs mean 6 create calls. The
        // first error stops the loop, and monitors already created stay in place.
        for (item in monitorsToEnable) {
            val error = createMonitor(idCallback, item, vins)
            PIMSLogger.d("$error")
            if (error != null) return error
        }

        return null
    }

    private suspend fun createMonitor(idCallback: String, monitor: MonitorResponse, vins: List<String>): PIMSError? {
        PIMSLogger.d("idCallback: $idCallback, monitor: $monitor, vins: $vins")
        for (item in vins) {
            // The vehicle id is resolved again for every monitor, so a failed lookup for one VIN
            // stops creation at that VIN.
            val vehicleIdResult = vehicleIdInteractor.execute(item)
            PIMSLogger.d("$vehicleIdResult")
            val error = when (vehicleIdResult) {
                is ResultInteractor.Failure -> vehicleIdResult.error
                is ResultInteractor.Success -> {
                    val vehicleId = vehicleIdResult.data
                    val networkResult = networkManager.createMonitor(vehicleId, idCallback, monitor.asBody())
                    PIMSLogger.d("$networkResult")
                    when (networkResult) {
                        is NetworkResponse.Failure -> networkResult.error
                        is NetworkResponse.Success -> null
                    }
                }
            }
            if (error != null) return error
        }
        return null
    }

    private suspend fun getMonitorsByCallbackId(id: String, callbacks: List<Callbacks>, vins: List<String>): PIMSError? {
        // Queries every callback, including idCallback itself, for every VIN: 2 callbacks and 3
        // VINs mean 6 fetches.
        for (item in callbacks) {
            val error = getMonitorsByCallback(id, item.id, vins)
            PIMSLogger.d("$error")
            if (error != null) return error
        }
        return null
    }

    private suspend fun getMonitorsByCallback(id: String, callbackId: String, vins: List<String>): PIMSError? {
        for (item in vins) {
            val vehicleIdResult = vehicleIdInteractor.execute(item)
            PIMSLogger.d("$vehicleIdResult")
            val error = when (vehicleIdResult) {
                is ResultInteractor.Failure -> vehicleIdResult.error
                is ResultInteractor.Success -> getMonitorsByVin(id, item, vehicleIdResult.data, callbackId)
            }
            if (error != null) return error
        }
        return null
    }

    private suspend fun getMonitorsByVin(id: String, vin: String, vehicleId: String, callbackId: String): PIMSError? {
        PIMSLogger.v("vin: $vin, vehicleId: $vehicleId, callbackId: $callbackId")
        val networkResult = networkManager.fetchUserMonitors(vehicleId, callbackId)
        PIMSLogger.d("$networkResult")
        return when (networkResult) {
            is NetworkResponse.Failure -> networkResult.error
            is NetworkResponse.Success -> {
                val items = networkResult.response
                // Results are sorted by whether the queried callback is the kept one. A null
                // response body adds nothing but still counts as success.
                if (callbackId == id) {
                    if (items != null) currentMonitors.addAll(items.embedded.monitors)
                } else {
                    if (items != null) othersMonitorsList.addAll(items.embedded.monitors)
                }
                null
            }
        }
    }

    private suspend fun deleteCallbacks(idCallback: String, callbacks: List<Callbacks>): PIMSError? {
        PIMSLogger.v("idCallback: $idCallback, callbacks: ${callbacks.map { it.id }}")
        // The kept callback is excluded, so a list holding only idCallback deletes nothing. An id
        // listed twice is sent for deletion twice.
        val items = callbacks.filter { it.id != idCallback }
        PIMSLogger.v("items: ${items.map { it.id }}")
        for (item in items) {
            PIMSLogger.d("item: $item")
            val networkResult = networkManager.deleteCallback(item.id)
            PIMSLogger.d("$networkResult")
            val error = when (networkResult) {
                is NetworkResponse.Failure -> networkResult.error
                is NetworkResponse.Success -> {
                    null
                }
            }
            if (error != null) return error
        }
        return null
    }
}
