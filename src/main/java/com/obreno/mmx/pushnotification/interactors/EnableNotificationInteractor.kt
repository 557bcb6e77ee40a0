/*
 * Brings a device's push-notification setup up to date on the server. It first fetches the user's
 * callback and then registers it, adds the device token to it or sets it to Running, as needed.
 * Next it makes sure each vehicle has a Running monitor for each requested event. Control passes
 * down one chain: execute, enableCallback, one callback step, checkMonitor, getUserMonitors,
 * checkTrigger, then createMonitor or updateMonitor. Every step returns a nullable PIMSError, and
 * the first error stops the chain and is passed back up unchanged.
 */
package com.obreno.mmx.pushnotification.interactors

import com.google.gson.Gson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.mmx.pushnotification.api.CallbackAttributes
import com.obreno.mmx.pushnotification.api.MonitorRequest
import com.obreno.mmx.pushnotification.api.MonitorResponse
import com.obreno.mmx.pushnotification.api.NotificationNetworkManager
import com.obreno.mmx.pushnotification.api.RegisterCallbackResponse
import com.obreno.mmx.pushnotification.api.SubscribeParam
import com.obreno.mmx.pushnotification.api.Trigger
import com.obreno.mmx.pushnotification.api.TriggerParam
import com.obreno.mmx.pushnotification.api.UserCallbacksResponse
import com.obreno.mmx.pushnotification.api.UserMonitorsResponse
import com.obreno.mmx.pushnotification.commands.EventType
import com.obreno.mmx.pushnotification.extensions.asAttribute
import com.obreno.mmx.pushnotification.extensions.asModel
import com.obreno.mmx.pushnotification.extensions.asTrigger
import com.obreno.mmx.pushnotification.extensions.boolExp
import com.obreno.mmx.pushnotification.extensions.get
import com.obreno.mmx.pushnotification.model.PIMSCallback
import com.obreno.mmx.pushnotification.model.ResultInteractor
import com.obreno.mmx.pushnotification.model.Status

/**
 * Keeps no state of its own apart from the network manager, and every network call runs in
 * sequence inside the calling coroutine.
 */
class EnableNotificationInteractor(
    private val networkManager: NotificationNetworkManager
) {

    /**
     * Both constants are sent with every callback registration and device-list update.
     */
    companion object {
        private const val NOTIFICATION_OWNER = "Monitor"
        private const val CALLBACK_DESCRIPTION = "monitor callback"
    }

    /**
     * Gives Success only when the whole chain finishes with no error; otherwise the Failure
     * carries the first error met, whether it came from fetching, changing the callback or
     * handling a monitor.
     */
    suspend fun execute(vehiclesId: List<String>, deviceToken: String, events: List<EventType>): ResultInteractor<Unit> {
        PIMSLogger.v("vehiclesId: $vehiclesId, deviceToken: $deviceToken, events: $events")

        when (val result: NetworkResponse<UserCallbacksResponse?> = networkManager.fetchUserCallback()) {
            is NetworkResponse.Success -> {
                PIMSLogger.d("$result")

                // A null response body gives a null callback, which enableCallback treats as "no
                // callback yet", so a new one is registered.
                val callbacks: PIMSCallback? = result.response?.asModel()
                val error: PIMSError? = enableCallback(vehiclesId, deviceToken, events, callbacks)

                return if (error == null) {
                    ResultInteractor.Success(Unit)
                } else {
                    ResultInteractor.Failure(error)
                }
            }

            is NetworkResponse.Failure -> {
                PIMSLogger.d("$result")
                return ResultInteractor.Failure(result.error)
            }
        }
    }

    /**
     * Skips the callback lookup and its repair and only checks monitors, so the caller must pass
     * the id of a callback that already exists.
     */
    suspend fun synchronize(callbackId: String, vehiclesId: List<String>, events: List<EventType>): PIMSError? {
        return checkMonitor(vehiclesId, events, callbackId)
    }


    private suspend fun enableCallback(
        vehiclesId: List<String>,
        deviceToken: String,
        events: List<EventType>,
        callback: PIMSCallback?
    ): PIMSError? {
        PIMSLogger.v("vehiclesId: $vehiclesId, deviceToken: $deviceToken, events: $events, callbacks: $callback")

        // The order of the cases matters. If a callback lacks this token and is also not Running,
        // it goes to addDeviceToken, which then calls updateCallback itself, so both problems are
        // fixed in one pass. Only a callback that is present, holds the token and is Running goes
        // straight to the monitor check.
        val error: PIMSError? = when {
            callback == null -> {
                createCallback(vehiclesId, deviceToken, events)
            }

            callback.devices.contains(deviceToken).not() -> {
                addDeviceToken(vehiclesId, deviceToken, events, callback)
            }

            callback.status != Status.Running -> {
                updateCallback(vehiclesId, events, callback)
            }

            else -> {
                checkMonitor(vehiclesId, events, callback.id)
            }
        }

        return error
    }

    private suspend fun createCallback(
        vehiclesId: List<String>,
        deviceToken: String,
        events: List<EventType>
    ): PIMSError? {
        PIMSLogger.v("vehiclesId: $vehiclesId, deviceToken: $deviceToken, events: $events")

        // Sends the fixed owner and description, the same ones addDeviceToken sends.
        val owners = listOf(NOTIFICATION_OWNER)
        val result: NetworkResponse<RegisterCallbackResponse?> =
            networkManager.registerCallback(deviceToken, CALLBACK_DESCRIPTION, owners)
        PIMSLogger.d("$result")

        val error: PIMSError? = when (result) {
            is NetworkResponse.Success -> {
                // Monitors are checked against the id of the callback that was just registered.
                checkMonitor(vehiclesId, events, result.response?.callbackId ?: "")
            }
            is NetworkResponse.Failure -> {
                result.error
            }
        }

        return error
    }

    private suspend fun addDeviceToken(
        vehiclesId: List<String>,
        deviceToken: String,
        events: List<EventType>,
        callback: PIMSCallback
    ): PIMSError? {
        PIMSLogger.v("vehiclesId: $vehiclesId, deviceToken: $deviceToken, events: $events  callback: $callback")

        // The request carries the new token first and then every token the callback already had.
        val devices: MutableList<String> = mutableListOf(deviceToken)
        if (callback.devices.isNullOrEmpty().not()) {
            devices.addAll(callback.devices)
        }

        val owners = listOf(NOTIFICATION_OWNER)
        val result =
            networkManager.updateListDevices(callback.id, devices, CALLBACK_DESCRIPTION, owners)
        PIMSLogger.d("$result")

        val error: PIMSError? = when (result) {
            is NetworkResponse.Success -> {
                // The status taken from the callback before the update still decides the path: a
                // callback that is not Running is first set to Running by updateCallback, which
                // then checks the monitors.
                when (callback.status) {
                    Status.Running -> {
                        checkMonitor(vehiclesId, events, callback.id)
                    }

                    else -> {
                        updateCallback(vehiclesId, events, callback)
                    }
                }
            }
            is NetworkResponse.Failure -> {
                result.error
            }
        }

        return error
    }

    private suspend fun updateCallback(
        vehiclesId: List<String>,
        events: List<EventType>,
        callback: PIMSCallback
    ): PIMSError? {
        PIMSLogger.v("vehiclesId: $vehiclesId, events: $events, callback: $callback")

        // Sets the callback to Running before any monitor is checked, so monitors are only handled
        // once the callback update has succeeded.
        val result =
            networkManager.updateCallbackStatus(callback.id, Status.Running)
        PIMSLogger.d("$result")

        val error: PIMSError? = when (result) {
            is NetworkResponse.Success -> {
                checkMonitor(vehiclesId, events, callback.id)
            }
            is NetworkResponse.Failure -> {
                result.error
            }
        }

        return error
    }

    private suspend fun checkMonitor(vehiclesId: List<String>, events: List<EventType>, callbackId: String): PIMSError? {
        PIMSLogger.v("vehiclesId: $vehiclesId, events: $events, callbackId: $callbackId")

        // Vehicles are handled in list order, and the first error returns at once, so later
        // vehicles are left as they were. An empty list returns null without any network call.
        for (vehicleId in vehiclesId) {
            getUserMonitors(vehicleId, callbackId, events)?.let { error ->
                return error
            }
        }

        return null
    }

    private suspend fun getUserMonitors(vehicleId: String, callbackId: String, events: List<EventType>): PIMSError? {
        PIMSLogger.v("vehicleId: $vehicleId, callbackId: $callbackId, events: ${events.map { it.name }}")

        val result: NetworkResponse<UserMonitorsResponse?> =
            networkManager.fetchUserMonitors(vehicleId, callbackId)
        PIMSLogger.d("$result")

        val error: PIMSError? = when (result) {
            is NetworkResponse.Success -> {
                // If the response or its embedded part is null, the monitor list is null, so
                // checkTrigger finds no existing monitor and creates one for every event.
                checkTrigger(vehicleId, callbackId, events, result.response?.embedded?.monitors)
            }
            is NetworkResponse.Failure -> {
                result.error
            }
        }

        return error
    }

    private suspend fun checkTrigger(
        vehicleId: String,
        callbackId: String,
        events: List<EventType>,
        response: List<MonitorResponse>?
    ): PIMSError? {
        PIMSLogger.v("vehicleId: $vehicleId, events: $events, callbackId: $callbackId")

        // For each event the existing monitor is found by its trigger list. If none is found, a
        // monitor is created; if one is found but not Running, it is set to Running; if it is
        // Running, nothing is done. For example, with events [A, B], where A has a Running monitor
        // and B has none, this makes a single createMonitor call.
        for (event in events) {
            val trigger: List<Trigger> = event.asTrigger()
            val exist: MonitorResponse? = response?.get(trigger)

            val error: PIMSError? = if (exist == null) {
                val param = TriggerParam(trigger, event.boolExp())
                val subscribeParam = SubscribeParam(CallbackAttributes(event.asAttribute()))
                // The request body is JSON built with Gson from the event's value, its trigger and
                // boolean expression, and the callback attributes for the event.
                val json = DataSerialization.asJson(MonitorRequest(event.value, param, subscribeParam), Gson())
                createMonitor(vehicleId, callbackId, json)
            } else {
                when (exist.status) {
                    Status.Running -> {
                        null
                    }
                    else -> {
                        updateMonitor(vehicleId, callbackId, exist.monitorId)
                    }
                }
            }

            // Stops at the first failing event, so the events after it are not handled for this
            // vehicle.
            if (error != null) {
                return error
            }
        }

        return null
    }

    private suspend fun updateMonitor(vehicleId: String, callbackId: String, monitorId: String): PIMSError? {
        PIMSLogger.v("vehicleId: $vehicleId, callbackId: $callbackId, monitorId:$monitorId")

        val result =
            networkManager.updateMonitorStatus(vehicleId, callbackId, monitorId, Status.Running)
        PIMSLogger.d("$result")

        // A success maps to null, which lets checkTrigger go on to the next event.
        return when (result) {
            is NetworkResponse.Success -> {
                null
            }
            is NetworkResponse.Failure -> {
                result.error
            }
        }
    }

    private suspend fun createMonitor(vehicleId: String, callbackId: String, body: String): PIMSError? {
        PIMSLogger.v("vehicleId: $vehicleId, callbackId: $callbackId, body: $body")

        val result = networkManager.createMonitor(vehicleId, callbackId, body)
        PIMSLogger.d(result.toString())

        // As with updateMonitor, null means the monitor was created and the Failure's error is
        // returned as it is.
        return when (result) {
            is NetworkResponse.Success -> {
                null
            }
            is NetworkResponse.Failure -> {
                result.error
            }
        }
    }
}
