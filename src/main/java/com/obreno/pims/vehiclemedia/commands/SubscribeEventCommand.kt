/*
 * Subscribes to vehicle media events chosen by an "action" parameter, after checking that the
 * PIMSVehicleMediaComponent exists and its session is Connected. There is no duplicate check and
 * no name is added to subscribedCommands, so repeated calls register again with the subscription
 * manager. Each failed step logs a warning, reports failure with the error map, calls callback and
 * returns. On success the command is registered, success is reported and callback runs.
 */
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

internal class SubscribeEventCommand(private val scope: CoroutineScope, private val vehicleProvider: IVehicleProvider) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        // Subscribes to vehicle events for an action type, checking its preconditions in a fixed
        // order. The component must exist, this command's name must not be in subscribedCommands,
        // and the session must be Connected; then actionType is parsed. Each failure logs a
        // warning, reports failure with the error map, calls callback and returns. On success the
        // provider's event flow is dispatched in scope and the command is registered and recorded
        // by name.
        PIMSLogger.v("")

        val localContextInfo = componentReference?.get() as? PIMSVehicleMediaComponent
        if (localContextInfo == null) {
            val facadeNotInit = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(facadeNotInit)
            failure(facadeNotInit.asMap())
            callback()
            return
        }

        // A name already recorded here means an earlier subscription was not removed, so the
        // request is rejected as a duplicate.
        if (localContextInfo.subscribedCommands.contains(name.toString())) {
            val duplicateCommand = ErrorFactory.duplicateCommand
            PIMSLogger.w(duplicateCommand)
            failure(duplicateCommand.asMap())
            callback()
            return
        }

        val connectionStatus: ConnectionStatus? = localContextInfo.vehicleSessionManager.connectionStatus
        // A null status also fails this check, so an unknown session is reported as not started.
        if (connectionStatus != ConnectionStatus.Connected) {
            val serviceNotStarted = ErrorFactory.serviceNotStarted
            PIMSLogger.w(serviceNotStarted)
            failure(serviceNotStarted.asMap())
            callback()
            return
        }

        val actionType = try {
            val params = parameters
            // A null, empty or keyless map counts as a missing actionType, and so does a blank
            // string below.
            if (params == null || params.isEmpty() || !params.containsKey("actionType")) {
                throw "actionType".toMissingParamError()
            }
            // A value that is present but not a String, such as a number, gives an
            // invalid-parameter error instead.
            val value = params["actionType"] as? String ?: throw "actionType".toInvalidParamError()
            if (value.isBlank()) {
                throw "actionType".toMissingParamError()
            }
            // case-insensitive lookup of the enum constant by its value
            ActionTypeParam.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("actionType"))
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        // "Media" or "MEDIA" both select MEDIA, which subscribes to button and radio status
        // events; any other text has already failed the lookup.
        when (actionType) {
            ActionTypeParam.MEDIA -> {
                val events = listOf(SubscriptionEvent.BUTTONS, SubscriptionEvent.RADIO_STATUS)
                dispatchOperationFlowResults(scope, vehicleProvider.subscribeToEvent(events))
            }
        }

        // Registration and the name record happen only after dispatch, and the recorded name is
        // what the duplicate check above looks for.
        localContextInfo.subscriptionManager.add(this)
        localContextInfo.subscribedCommands.add(name!!.toString())

        success()
        callback()
    }

    /**
     * Each constant's value is the text accepted for actionType.
     */
    enum class ActionTypeParam(override val value: String) : EnumValue {
        MEDIA("media")
    }
}
