package com.obreno.pims.vehiclemedia.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.pims.vehiclemedia.PIMSVehicleMediaComponent
import com.obreno.pims.vehiclemedia.providers.IVehicleProvider
import com.obreno.pims.vehiclemedia.utils.ErrorFactory
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import com.obreno.pims.vehiclemedia.utils.extensions.dispatchOperationFlowResults
import kotlinx.coroutines.CoroutineScope

internal class SubscribeMediaCommand(private val scope: CoroutineScope, private val vehicleProvider: IVehicleProvider) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        // Subscribes to vehicle media events chosen by an "action" parameter, once the component
        // exists and its session is Connected. There is no duplicate check, and no name is added
        // to subscribedCommands. Each failed step logs a warning, reports failure with the error
        // map, calls callback and returns. On success the command is registered, success is
        // reported and callback runs.
        PIMSLogger.v("")

        val localContextInfo = componentReference?.get() as? PIMSVehicleMediaComponent
        if (localContextInfo == null) {
            val facadeNotInit = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(facadeNotInit)
            failure(facadeNotInit.asMap())
            callback()
            return
        }

        val connectionStatus: ConnectionStatus? = localContextInfo.vehicleSessionManager.connectionStatus
        // A null connection status also fails here and is reported as the service not being
        // started.
        if (connectionStatus != ConnectionStatus.Connected) {
            val serviceNotStarted = ErrorFactory.serviceNotStarted
            PIMSLogger.w(serviceNotStarted)
            failure(serviceNotStarted.asMap())
            callback()
            return
        }

        val action = try {
            val params = parameters
            // A null, empty or keyless map gives a missing-parameter error, and so does a blank
            // string below; a non-String value gives an invalid-parameter error.
            if (params == null || params.isEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val value = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (value.isBlank()) {
                throw "action".toMissingParamError()
            }
            // case-insensitive lookup of the enum constant by its value
            ActionParam.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        // This list starts empty and is filled only by the INFO branch, so SCAN never reaches the
        // provider.
        val events = mutableListOf<SubscriptionEvent>()
        when (action) {
            // SCAN dispatches no subscription but still falls through to registration and success.
            ActionParam.SCAN -> {
            }
            // INFO subscribes to nine events in one provider call, from radio info to equalizer.
            ActionParam.INFO -> {
                val infoEvents = listOf(
                    SubscriptionEvent.RADIO_INFO,
                    SubscriptionEvent.VOLUME,
                    SubscriptionEvent.RADIO_ANNOUNCEMENT,
                    SubscriptionEvent.MUTE,
                    SubscriptionEvent.AUDIO_SOURCE,
                    SubscriptionEvent.PROGRAM_NAME,
                    SubscriptionEvent.SLIDESHOW,
                    SubscriptionEvent.BALANCE,
                    SubscriptionEvent.EQUALIZER
                )
                events.addAll(infoEvents)
                dispatchOperationFlowResults(scope, vehicleProvider.subscribeToEvent(events))
            }
        }

        // This runs for both actions, so a SCAN request is registered even though it started no
        // event flow.
        localContextInfo.subscriptionManager.add(this)

        success()
        callback()
    }

    /**
     * Lookup ignores case, so "Scan" selects SCAN and "INFO" selects INFO; any other text fails
     * with an invalid-params error.
     */
    enum class ActionParam(override val value: String) : EnumValue {
        SCAN("scan"),
        INFO("info")
    }
}
