/*
 * Pauses the user's running push-notification monitors that match the requested events, for each
 * given vehicle. execute first fetches the user's callback, because every monitor lookup and
 * status update is keyed by that callback's id. It then walks vehicles, then their monitors, and
 * sends a Paused status for each match. The walk is sequential, and the first network error ends
 * it as a Failure. Monitors paused before that error stay paused.
 */
package com.obreno.mmx.pushnotification.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.pushnotification.api.MonitorResponse
import com.obreno.mmx.pushnotification.api.NotificationNetworkManager
import com.obreno.mmx.pushnotification.commands.EventType
import com.obreno.mmx.pushnotification.extensions.asModel
import com.obreno.mmx.pushnotification.extensions.asTrigger
import com.obreno.mmx.pushnotification.model.ResultInteractor
import com.obreno.mmx.pushnotification.model.Status

/**
 * Holds no state besides the network manager, so each execute call does its own fetches from
 * scratch.
 */
class DisableNotificationInteractor(private val networkManager: NotificationNetworkManager) {

    /**
     * Returns Success when nothing failed, including when no callback is registered or vehiclesId
     * is empty. Returns Failure carrying the first PIMSError met.
     */
    suspend fun execute(vehiclesId: List<String>, deviceToken: String, events: List<EventType>): ResultInteractor<Unit> {
        PIMSLogger.d("vehiclesId: $vehiclesId, deviceToken: $deviceToken, events: ${events.map { it.value }}")
        val responseUserCallback = networkManager.fetchUserCallback()
        PIMSLogger.d(responseUserCallback.toString())
        return when (responseUserCallback) {
            is NetworkResponse.Success -> {
                // no registered callback means there is nothing to disable
                val callback = responseUserCallback.response?.asModel()
                if (callback == null) {
                    return ResultInteractor.Success(Unit)
                }
                // checkMonitor returns null on success, so a non-null value is turned into a
                // Failure right away.
                val errorInteractor = checkMonitor(vehiclesId, deviceToken, events, callback.id)
                errorInteractor?.let {
                    return ResultInteractor.Failure(it)
                }
                ResultInteractor.Success(Unit)
            }
            is NetworkResponse.Failure -> ResultInteractor.Failure(responseUserCallback.error)
        }
    }

    private suspend fun checkMonitor(vehiclesId: List<String>, deviceToken: String, events: List<EventType>, callbackId: String): PIMSError? {
        PIMSLogger.v("vehiclesId: $vehiclesId, deviceToken: $deviceToken,events: $events, callbackId: $callbackId")
        // The forEach lambda's return exits checkMonitor, so vehicles after a failing one are
        // never queried.
        vehiclesId.forEach { vehicleId ->
            getUserMonitors(vehicleId, callbackId, events)?.let { error ->
                return error
            }
        }
        return null
    }

    private suspend fun getUserMonitors(vehicleId: String, callbackId: String, events: List<EventType>): PIMSError? {
        PIMSLogger.v("vehicleId: $vehicleId, callbackId: $callbackId, events: ${events.map { it.name }}")
        val monitorsResponse = networkManager.fetchUserMonitors(vehicleId, callbackId)
        PIMSLogger.d(monitorsResponse.toString())
        return when (monitorsResponse) {
            is NetworkResponse.Failure -> monitorsResponse.error
            is NetworkResponse.Success -> {
                // A missing body, embedded section or monitor list reaches checkRule as null,
                // which it treats as no monitors.
                checkRule(vehicleId, callbackId, events, monitorsResponse.response?.embedded?.monitors)
            }
        }
    }

    /**
     * Pauses every running monitor whose first trigger matches one of the events.
     * @param callbackId
     * @param monitors
     * @return the first error met, or null
     */
    private suspend fun checkRule(
        vehicleId: String,
        callbackId: String,
        events: List<EventType>,
        monitors: List<MonitorResponse>?
    ): PIMSError? {
        PIMSLogger.d("vehicleId: $vehicleId, callbackId: $callbackId, events: $events, monitors: ${monitors?.map { it.toString() }}")
        if (monitors == null) {
            return null
        }
        run breaking@{
            monitors.forEach {
                // Flattens every event's triggers into one list. For example, events mapping to
                // [t1, t2] and [t3] give [t1, t2, t3].
                val eventTriggers = events.flatMap { it.asTrigger() }
                // Only the monitor's first trigger is compared. A monitor whose triggers are [t2,
                // t9] matches the list above, but one with [t9, t2] does not.
                val firstTrigger = it.monitor.triggerParam.triggers?.first()
                val isUserMonitor = eventTriggers.contains(firstTrigger)
                // Monitors that are not Running, such as ones already Paused, are skipped, so
                // repeating the call sends no updates for them.
                if (isUserMonitor && it.status == Status.Running) {
                    // disable the rule
                    disableMonitor(vehicleId, callbackId, it.monitorId)?.let {
                        // This non-local return leaves checkRule, so monitors after a failed
                        // update are not processed.
                        return it
                    }
                }
            }
        }
        return null
    }

    private suspend fun disableMonitor(vehicleId: String, callbackId: String, monitorId: String): PIMSError? {
        PIMSLogger.v("vehicleId: $vehicleId, callback: $callbackId, monitorId: $monitorId")
        // The monitor is kept and only set to Paused.
        val disableMonitorResponse = networkManager.updateMonitorStatus(vehicleId, callbackId, monitorId, Status.Paused)
        PIMSLogger.d(disableMonitorResponse.toString())
        return when (disableMonitorResponse) {
            is NetworkResponse.Failure -> disableMonitorResponse.error
            is NetworkResponse.Success -> null
        }
    }
}
