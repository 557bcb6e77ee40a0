/*
 * Handles a push-notification settings command. It looks up the PushNotification component, reads
 * the "action" parameter and sends enable or disable requests, or a remove request, to the
 * matching interactor. Enable and disable need a "type" list, a stored push token and the user's
 * vehicle ids, while remove needs a single valid "vin". Each failed check logs a warning, reports
 * failure with the error map, invokes the callback and returns. After an interactor runs, a
 * monitoring message built from the parameters and the result goes out through the component's
 * communication manager.
 */
package com.obreno.mmx.pushnotification.commands

import android.content.Context

import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.pushnotification.PushNotification
import com.obreno.mmx.pushnotification.extensions.appName
import com.obreno.mmx.pushnotification.extensions.appVersion
import com.obreno.mmx.pushnotification.extensions.getUserVehiclesId
import com.obreno.mmx.pushnotification.extensions.removeVehicle
import com.obreno.mmx.pushnotification.interactors.DisableNotificationInteractor
import com.obreno.mmx.pushnotification.interactors.EnableNotificationInteractor
import com.obreno.mmx.pushnotification.interactors.RemoveNotificationInteractor
import com.obreno.mmx.pushnotification.model.ExchangeStatus
import com.obreno.mmx.pushnotification.model.MonitoringMessage
import com.obreno.mmx.pushnotification.model.ResultInteractor
import com.obreno.mmx.pushnotification.utils.PNError
import com.obreno.mmx.pushnotification.utils.format
import com.obreno.mmx.pushnotification.utils.toMonitor

class SetVehicleEventCommand(
    private val enableNotificationInteractor: EnableNotificationInteractor,
    private val disableNotificationInteractor: DisableNotificationInteractor,
    private val removeNotificationInteractor: RemoveNotificationInteractor,
    private val context: Context
) : Command() {

    /**
     * Set at the start of execute from componentReference; the private methods read it with safe
     * calls, so they depend on execute having assigned it first.
     */
    var component: PushNotification? = null

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        // The safe cast turns a reference of any other type into null, which takes the
        // facade-not-initialized failure path below.
        component = componentReference?.get() as? PushNotification
        if (component == null) {
            val appError = PNError.facadeNotInitialized

            PIMSLogger.w(appError.toString())
            failure(appError.asMap())
            callback.invoke()
            return
        }
        var action: EventAction
        try {
            val params = parameters
            // A null map, an empty map or an absent key all count as missing. A present value that
            // is not a String is invalid, and a blank string counts as missing again: "action" = 3
            // is invalid, while "action" = "  " is missing.
            if (params == null || params.isEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val value = params["action"]
            if (value !is String) {
                throw "action".toInvalidParamError()
            }
            if (value.isBlank()) {
                throw "action".toMissingParamError()
            }
            // Match the action against the enum values, ignoring case
            action = try {
                // Each entry's value is compared with the parameter regardless of letter case.
                // When nothing matches, firstOrNull yields null and the elvis below throws error
                // 2102.
                EventAction.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
            } catch (ignore: IllegalArgumentException) {
                null
            } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback.invoke()
            return
        }
        // Enable and Disable share one path because both need types, a token and vehicle ids,
        // while Remove needs only a vin.
        when (action) {
            EventAction.Enable, EventAction.Disable -> {
                enableDisableEvent(action, callback)
            }
            EventAction.Remove -> {
                removeEvents(callback)
            }
            else -> {
                //nothing
            }
        }
    }

    private suspend fun enableDisableEvent(action: EventAction, callback: () -> Unit) {
        PIMSLogger.d("action: $action")
        val mutableTypes: MutableList<EventType> = mutableListOf()
        try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            val value = params["type"]
            if (value !is List<*>) {
                throw "type".toInvalidParamError()
            }
            // The unchecked cast assumes the elements are strings or null. Null entries and names
            // that match no EventType are dropped instead of rejected, so ["foo", null] yields an
            // empty list.
            @Suppress("UNCHECKED_CAST")
            mutableTypes.addAll((value as List<String?>).mapNotNull { name ->
                // Unknown types are skipped
                if (name == null) {
                    null
                } else {
                    try {
                        EventType.values().firstOrNull { it.value.equals(name, ignoreCase = true) }
                    } catch (ignore: IllegalArgumentException) {
                        null
                    }
                }
            })
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback.invoke()
            return
        }
        // A list that held only unknown or null names ends up here and is reported as an invalid
        // "type" parameter.
        if (mutableTypes.isEmpty()) {
            val appError = PNError.invalidParams("type")
            PIMSLogger.w(appError.toString())
            failure(appError.asMap())
            callback.invoke()
            return
        }
        // The token comes from secure storage; a stored value that is not a String is treated the
        // same as no token.
        val token = component?.dataManager?.read(
            "prefNotificationPushToken",
            StoreMode.SECURE
        ) as? String
        if (token.isNullOrEmpty()) {
            val appError = PNError.dataNotSavedError("token")
            PIMSLogger.w(appError.toString())
            failure(appError.asMap())
            callback.invoke()
            return
        }
        // The vehicle ids read from the data manager are sent in the same request as the token and
        // types; a null or empty list fails as unsaved data.
        val vins = component?.dataManager?.getUserVehiclesId()
        if (vins == null || vins.isEmpty()) {
            val appError = PNError.dataNotSavedError("vins")
            PIMSLogger.w(appError.toString())
            failure(appError.asMap())
            callback.invoke()
            return
        }
        // Any action other than Enable goes to the disable interactor; execute only routes Enable
        // and Disable to this method.
        val result = when (action) {
            EventAction.Enable -> {
                enableNotificationInteractor.execute(vins, token, mutableTypes)
            }
            else -> {
                disableNotificationInteractor.execute(vins, token, mutableTypes)
            }
        }
        PIMSLogger.d(result.toString())
        // Monitoring is sent before the outcome is reported, whether the interactor succeeded or
        // failed.
        sendMonitoring(action.value, result)
        when (result) {
            is ResultInteractor.Success -> {
                success()
            }
            is ResultInteractor.Failure -> {
                failure(result.error.asMap())
            }
        }
        callback.invoke()
    }

    private suspend fun removeEvents(callback: () -> Unit) {
        // Assigned only on the path where every presence and type check passes.
        var vin: String
        try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("vin")) {
                throw "vin".toMissingParamError()
            }
            val value = params["vin"]
            if (value !is String) {
                throw "vin".toInvalidParamError()
            }
            if (value.isBlank()) {
                throw "vin".toMissingParamError()
            }
            vin = value
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback.invoke()
            return
        }
        // The format check runs only after the presence checks. A wrong format is reported as an
        // invalid parameter, not a missing one.
        if (!DataValidation.isValidVIN(vin)) {
            val appError = PNError.invalidParams("vin")
            PIMSLogger.w(appError.toString())
            failure(appError.asMap())
            callback.invoke()
            return
        }
        val result = removeNotificationInteractor.execute(vin)
        PIMSLogger.d(result.toString())
        sendMonitoring(EventAction.Remove.value, result)
        when (result) {
            is ResultInteractor.Success -> {
                // The vehicle is removed from local data only after the interactor succeeds; on
                // failure the stored data is left as it was.
                component?.dataManager?.removeVehicle(vin)
                success()
            }
            is ResultInteractor.Failure -> {
                failure(result.error.asMap())
            }
        }
        callback.invoke()
    }

    /**
     * Builds an ExchangeStatus of type "settings" from the command parameters, session brand, app
     * name and version, and component name. It wraps that status with the current formatted time
     * and posts it as JSON.
     */
    private fun sendMonitoring(action: String, result: ResultInteractor<Unit>) {
        var strParams = "{}"
        parameters?.let {
            // Defaults to "{}" when there are no parameters or when serialization throws
            // JsonParseException.
            strParams = try {
                internalGson.toJson(it, Map::class.java)
            } catch (ignore: JsonParseException) {
                "{}"
            }

        }
        val brand = component?.userSessionManager?.getUserSession()?.brand?.name
        val appName = context.appName
        val appVersion = context.appVersion
        val featureLabel = component?.name
        val exchangeStatus = ExchangeStatus(
            commandParams = strParams,
            brand = brand,
            appName = appName,
            appVersion = appVersion,
            componentName = featureLabel,
            commandType = action,
            type = "settings"
        )
        val monitoringMessage = MonitoringMessage(exchangeStatus, System.currentTimeMillis().format())
        // The value derived from the result is only logged here; the message that gets serialized
        // and sent is monitoringMessage.
        val monitor = result.toMonitor(monitoringMessage)
        PIMSLogger.d(monitor.toString())
        // Serialization is attempted only when a communication manager exists. Otherwise the
        // string falls back to "{}" and the safe call below sends nothing.
        val strMonitoringMessage = component?.communicationManager?.let {
            try {
                internalGson.toJson(monitoringMessage, MonitoringMessage::class.java)
            } catch (ignore: JsonParseException) {
                "{}"
            }
        } ?: "{}"
        component?.communicationManager?.sendNotification(
            PIMSNotification.SendMonitoringMessage.Send(
                strMonitoringMessage
            )
        )
    }
}
