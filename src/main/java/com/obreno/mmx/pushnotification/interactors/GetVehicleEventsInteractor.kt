/*
 * Builds, for each requested VIN, a list of every event type with an "enabled" or "disabled"
 * status, based on the user's push-notification callbacks and monitors on the server. execute
 * fetches the callbacks, and cleanCallbacks picks the monitor callback, collapsing duplicates. If
 * such a callback exists, each VIN's vehicle id is resolved and its monitors are read into
 * userEvents. Otherwise the vehicle ids are only checked, and every event is reported as disabled.
 * userEvents, enabledEvents and userCallback are instance state that these private methods share
 * and that execute drives in a fixed order.
 */
package com.obreno.mmx.pushnotification.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.pushnotification.api.Callbacks
import com.obreno.mmx.pushnotification.api.NotificationNetworkManager
import com.obreno.mmx.pushnotification.api.UserCallbacksResponse
import com.obreno.mmx.pushnotification.api.UserMonitorsResponse
import com.obreno.mmx.pushnotification.commands.EventType
import com.obreno.mmx.pushnotification.extensions.asTrigger
import com.obreno.mmx.pushnotification.extensions.boolExp
import com.obreno.mmx.pushnotification.extensions.getDevices
import com.obreno.mmx.pushnotification.model.EventInformation
import com.obreno.mmx.pushnotification.model.Notification
import com.obreno.mmx.pushnotification.model.ResultInteractor
import com.obreno.mmx.pushnotification.model.Status

/**
 * Subscribe label that marks the callback whose monitors hold the user's event settings;
 * cleanCallbacks selects on it.
 */
private const val MONITOR_CALLBACK = "monitor callback"
internal class GetVehicleEventsInteractor(
    private val networkManager: NotificationNetworkManager,
    private val vehicleIdInteractor: VehicleIdInteractor,
    private val cleanCallbackInteractor: CleanCallbacksInteractor,
    private val enableNotificationInteractor: EnableNotificationInteractor
) {

    /**
     * Filled by getMonitors with one entry per successfully processed VIN, in VIN order; execute
     * returns a copy of it.
     */
    private var userEvents = mutableListOf<EventInformation>()
    /**
     * Event types that handleResponse found running; entries are only ever added.
     */
    private var enabledEvents = mutableSetOf<EventType>()
    /**
     * Set as a side effect of cleanCallbacks; whether it is null decides which branch execute
     * takes.
     */
    private var userCallback: Callbacks? = null

    suspend fun execute(vins: List<String>): ResultInteractor<List<EventInformation>> {
        PIMSLogger.v("vins: $vins")
        // Reset so that events and the callback from an earlier call do not leak into this result.
        userEvents.clear()
        userCallback = null

        val userCallbacksResult = networkManager.fetchUserCallback()
        PIMSLogger.d(userCallbacksResult.toString())
        // Any response that is not a Failure is treated as a Success by the cast below.
        if (userCallbacksResult is NetworkResponse.Failure) {
            return ResultInteractor.Failure(userCallbacksResult.error)
        }

        (userCallbacksResult as NetworkResponse.Success).run {
            PIMSLogger.d("Number of Callbacks: ${(response as UserCallbacksResponse?)?.embedded?.callbacks?.size}")
            // Must run before the userCallback check, because this call is what assigns
            // userCallback.
            val error = cleanCallbacks(vins, response as UserCallbacksResponse?)
            if (error != null) {
                return ResultInteractor.Failure(error)
            }

            // A monitor callback exists, so statuses come from the server's monitors; the return
            // inside run leaves execute.
            userCallback?.run {
                val consolidateResult =
                    getUserEvents(vins, id = userCallback?.id ?: "")
                return if (consolidateResult == null) {
                    ResultInteractor.Success(userEvents.toList())
                } else {
                    ResultInteractor.Failure(consolidateResult)
                }
            }

            // No monitor callback: every VIN's vehicle id must still resolve, but the ids are
            // discarded and success yields all-disabled statuses.
            val vehicleError = getVehiclesIds(vins)
            PIMSLogger.d(userCallbacksResult.toString())

            return if (vehicleError == null) {
                ResultInteractor.Success(prepareResult(vins))
            } else {
                ResultInteractor.Failure(vehicleError)
            }
        }
    }

    /**
     * The filter keeps only monitor callbacks, so grouping by label yields at most one group, kept
     * only when it holds two or more. With fewer, userCallback becomes the single match or null,
     * and the method returns with no error.
     */
    private suspend fun cleanCallbacks(vins: List<String>, response: UserCallbacksResponse?): PIMSError? {
        // Monitor callbacks grouped by label, keeping only the duplicated ones
        val resultMap = response?.embedded?.callbacks?.let { callbacks ->
            callbacks.filter { it.subscribe.label == MONITOR_CALLBACK }
                .groupBy { it.subscribe.label }
                .filter { it.value.size >= 2 }
        }

        if (resultMap.isNullOrEmpty()) {
            userCallback =  response?.embedded?.callbacks?.firstOrNull { it.subscribe.label == MONITOR_CALLBACK }
            return null
        }

        for ((_, listCallback) in resultMap) {
            // The device list that getDevices derives from the whole duplicate group; the kept
            // callback must end up covering all of these devices.
            val devices = listCallback.getDevices()

            // Ids are compared as strings, so for ids "9" and "10" the callback "9" is kept, since
            // "9" sorts after "10".
            val mostRecentCallback = listCallback.sortedByDescending { it.id }.first()
            if (mostRecentCallback.subscribe.label == MONITOR_CALLBACK) {
                userCallback = mostRecentCallback
            }

            // If the kept callback lacks any of the group's devices, its device list is updated
            // first, and cleaning runs only after that update succeeds. Otherwise cleaning runs
            // directly, with the kept id, the VINs and the full group.
            val result = if (!mostRecentCallback.subscribe.callback.pushNotification.devices.containsAll(devices)) {
                val updateDeviceError = updateListDevice(mostRecentCallback, devices)
                PIMSLogger.d(updateDeviceError.toString())
                if (updateDeviceError == null) {
                    cleanCallbackInteractor.execute(mostRecentCallback.id, vins, listCallback)
                } else {
                    updateDeviceError
                }
            } else {
                cleanCallbackInteractor.execute(mostRecentCallback.id, vins, listCallback)
            }

            // The first error ends the loop and is passed on to execute.
            if (result != null) {
                return result
            }
        }

        return null
    }

    /**
     * Sends the callback's id, label and first subscribe type; a null callback or null field is
     * sent as an empty string.
     */
    private suspend fun updateListDevice(callback: Callbacks?, devices: List<String>): PIMSError? {
        PIMSLogger.v("callback label: ${callback?.subscribe?.label}, callbackId: ${callback?.id}, devices:$devices")
        val updateDeviceListResult = networkManager.updateListDevices(
            callback?.id ?: "",
            devices,
            callback?.label ?: "",
            listOf(callback?.subscribe?.type?.first() ?: "")
        )
        PIMSLogger.d(updateDeviceListResult.toString())

        // Reduces the network result to null on success, or to the failure's error.
        return when (updateDeviceListResult) {
            is NetworkResponse.Success -> null
            is NetworkResponse.Failure -> updateDeviceListResult.error
        }
    }

    /**
     * Checks the VINs in order and stops at the first one whose vehicle id cannot be resolved; the
     * resolved ids are not kept.
     */
    private suspend fun getVehiclesIds(vins: List<String>): PIMSError? {
        PIMSLogger.v("vins: $vins")
        vins.forEach {
            val vehicleIdResult = vehicleIdInteractor.execute(it)
            PIMSLogger.d(vehicleIdResult.toString())
            when (vehicleIdResult) {
                is ResultInteractor.Success -> null
                is ResultInteractor.Failure -> return vehicleIdResult.error
            }
        }
        return null
    }

    /**
     * For each VIN, resolves the vehicle id and then reads its monitors. On an error, entries
     * already added for earlier VINs remain in userEvents, but execute returns a Failure.
     */
    private suspend fun getUserEvents(vins: List<String>, id: String): PIMSError? {
        PIMSLogger.v("vins: $vins, callbackId: $id")
        vins.forEach { vin ->
            val vehicleIdResult = vehicleIdInteractor.execute(vin)
            PIMSLogger.d(vehicleIdResult.toString())
            val error = when (vehicleIdResult) {
                is ResultInteractor.Success -> getMonitors(vin, vehicleIdResult.data, id)
                is ResultInteractor.Failure -> vehicleIdResult.error
            }
            if (error != null)
                return error
        }
        return null
    }

    /**
     * A successful call always adds an entry; a null response body gives an entry with every event
     * disabled.
     */
    private suspend fun getMonitors(vin: String, vehicleId: String, callbackId: String): PIMSError? {
        PIMSLogger.v("vin: $vin, vehicleId: $vehicleId, callbackId: $callbackId")
        val monitorsResult = networkManager.fetchUserMonitors(vehicleId, callbackId)
        PIMSLogger.d(monitorsResult.toString())
        return when (monitorsResult) {
            is NetworkResponse.Success -> {
                userEvents.add(handleResponse(vin, vehicleId, monitorsResult.response as UserMonitorsResponse?))
                null
            }
            is NetworkResponse.Failure -> monitorsResult.error
        }
    }

    private suspend fun synchronizeEvents(callbackId: String): ResultInteractor<List<EventInformation>> {
        val vehicleIds = mutableListOf<String>()
        val enabledEventsSet = mutableSetOf<EventType>()
        userEvents.forEach { event ->
            event.notifications.filter { it.status == "enabled" }.map { it.event }
                .filter { enabledEvents.contains(it) }.run {
                    if (isNotEmpty()) {
                        enabledEventsSet.addAll(this)
                        vehicleIds.add(event.vehicleId ?: "")
                    }
                }
        }
        if (vehicleIds.isEmpty() || enabledEventsSet.isEmpty()) {
            return ResultInteractor.Success(userEvents)
        }

        val synchronizeError = enableNotificationInteractor.synchronize(callbackId, vehicleIds, enabledEventsSet.toList())
        return if (synchronizeError != null) {
            ResultInteractor.Failure(synchronizeError)
        } else {
            ResultInteractor.Success(userEvents)
        }
    }

    /**
     * Used when no monitor callback exists: one entry per VIN, with no vehicle id and every event
     * disabled.
     */
    private fun prepareResult(vins: List<String>): List<EventInformation> {
        PIMSLogger.v("vins: $vins")
        val result = mutableListOf<EventInformation>()
        vins.forEach { vin ->
            result.add(EventInformation(vin, initializeEventsStatus()))
        }
        PIMSLogger.d("result: ${result.map { it.toString() }}")
        return result
    }

    /**
     * Starts with every event disabled. An event counts as enabled only if some monitor matches
     * its triggers, boolean expression and label, and that monitor's status is Running.
     */
    private fun handleResponse(vin: String, vehicleId: String, response: UserMonitorsResponse?): EventInformation {
        PIMSLogger.v("vin: $vin, response: $response")
        val notifications = initializeEventsStatus()

        EventType.values().forEach { eventEnum ->
            val eventTypes = eventEnum.asTrigger()
            val boolExp = eventEnum.boolExp()
            val monitorResponse = response?.embedded?.monitors?.find {
                it.monitor.triggerParam.triggers == eventTypes && it.monitor.triggerParam.boolExp == boolExp && it.monitor.label == eventEnum.value
            }
            PIMSLogger.d(monitorResponse.toString())
            monitorResponse?.run {
                if (status == Status.Running) {
                    enabledEvents.add(eventEnum)
                    // Changes the status in place on the matching Notification from
                    // initializeEventsStatus, matched by the event's value.
                    notifications.firstOrNull { it.event.value == eventEnum.value }?.status = "enabled"
                }
            }
        }
        return EventInformation(vin, notifications, vehicleId)
    }

    /**
     * Produces one Notification per EventType in enum declaration order, each with the status
     * "disabled".
     */
    private fun initializeEventsStatus(): List<Notification> {
        val notifications = mutableListOf<Notification>()
        EventType.values().forEach { eventEnum ->
            notifications.add(Notification(eventEnum, "disabled"))
        }
        return notifications
    }
}
