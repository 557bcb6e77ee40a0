/*
 * Copies each running monitor found on any of the user's vehicles onto every vehicle that lacks
 * it. execute gets the vehicle ids, start fetches and records each vehicle's running monitors, and
 * only after that full pass does synchronizeMonitorsByVehicleId create the missing ones, since
 * each vehicle's gap depends on the union from all vehicles. The two collections carry this state
 * between the passes of one run. The first error stops the run and is returned; null means every
 * call succeeded.
 */
package com.obreno.mmx.pushnotification.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.pushnotification.api.MonitorResponse
import com.obreno.mmx.pushnotification.api.NotificationNetworkManager
import com.obreno.mmx.pushnotification.extensions.asBody
import com.obreno.mmx.pushnotification.model.ResultInteractor
import com.obreno.mmx.pushnotification.model.Status

class SynchronizeEventsInteractor(
    private val vehicleIdInteractor: VehicleIdInteractor,
    val networkManager: NotificationNetworkManager
) {

    /**
     * Both collections are cleared when each run starts fetching monitors. Vehicles
     * with no running monitors get no map entry.
     */
    private val monitorByVehicleId: MutableMap<String, List<MonitorResponse>> = mutableMapOf()
    /**
     * This is the union of running monitors over all vehicles. The set drops duplicates by equals,
     * so a monitor running on two vehicles appears once here.
     */
    private val allActiveMonitors: HashSet<MonitorResponse> = hashSetOf()

    suspend fun execute(callbackId: String): PIMSError? {
        PIMSLogger.d("callbackId: $callbackId")
        val result = vehicleIdInteractor.execute()
        PIMSLogger.d(result.toString())

        // A failed id lookup ends the run before any network call.
        val data: List<String> = when (result) {
            is ResultInteractor.Success -> result.data
            is ResultInteractor.Failure -> return result.error
        }

        val startError = start(callbackId = callbackId, vehiclesIds = data)

        PIMSLogger.d(startError.toString())
        // Sync runs only when every fetch succeeded, so creation never works from a partial union.
        return startError ?: synchronizeMonitorsByVehicleId(callbackId = callbackId, data)
    }

    private suspend fun start(callbackId: String, vehiclesIds: List<String>): PIMSError? {
        monitorByVehicleId.clear()
        allActiveMonitors.clear()
        for (vehiculeId: String in vehiclesIds) {
            // The first failing vehicle aborts the loop, and later vehicles are not fetched.
            getAllUserMonitors(vehiculeId, callbackId)?.let { return it }
        }
        return null
    }

    private suspend fun getAllUserMonitors(vehicleId: String, callbackId: String): PIMSError? {
        PIMSLogger.v("vehicleId: $vehicleId, callbackId: $callbackId")
        val getAllUserMonitorsResult = networkManager.fetchUserMonitors(
            vehicleId = vehicleId, callbackId = callbackId
        )
        PIMSLogger.d(getAllUserMonitorsResult.toString())
        when (getAllUserMonitorsResult) {
            is NetworkResponse.Success -> {
                // A null body, embedded or monitor list gives null and records nothing, the same
                // as an empty list.
                val userMonitors = getAllUserMonitorsResult.response?.embedded?.monitors?.filter { monitor -> monitor.status == Status.Running }
                if (!userMonitors.isNullOrEmpty()) {
                    monitorByVehicleId[vehicleId] = userMonitors
                    allActiveMonitors.addAll(userMonitors)
                }
            }
            is NetworkResponse.Failure -> return getAllUserMonitorsResult.error
        }
        return null
    }

    private suspend fun synchronizeMonitorsByVehicleId(callbackId: String, vehiclesIds: List<String>): PIMSError? {
        for (vehicleId: String in vehiclesIds) {
            val activeMonitors = monitorByVehicleId[vehicleId]
            // Example: A runs m1, B runs m2 and C runs none. A gets m2 and B gets m1. C has no
            // entry, so the fallback below gives it both m1 and m2. If no vehicle runs anything,
            // nothing is created.
            val toDeleteMonits = activeMonitors?.let { monits -> allActiveMonitors.filter { monit -> !monits.contains(monit) } }
            (toDeleteMonits ?: allActiveMonitors).toMutableList().let { monitors ->
                addAllMonitors(callbackId, vehicleId, monitors)?.let { return it }
            }
        }
        return null
    }

    private suspend fun addAllMonitors(callbackId: String, vehicleId: String, monitors: MutableList<MonitorResponse>): PIMSError? {
        for (monitor in monitors) {
            val error = createMonitor(callbackId, monitor, vehicleId)
            PIMSLogger.d(error.toString())
            // Monitors created before a failure stay created, and the remaining ones are skipped.
            error?.let { return it }
        }
        return null
    }

    private suspend fun createMonitor(idCallback: String, monitor: MonitorResponse, vehicleId: String): PIMSError? {
        val body = monitor.asBody()
        val createMonitorResult = networkManager.createMonitor(vehicleId, idCallback, body)
        PIMSLogger.d(createMonitorResult.toString())
        when (createMonitorResult) {
            is NetworkResponse.Success -> return null
            is NetworkResponse.Failure -> return createMonitorResult.error
        }
    }
}
