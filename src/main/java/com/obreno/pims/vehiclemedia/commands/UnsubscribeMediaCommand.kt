/*
 * Removes media subscriptions for one action. execute looks up the vehicle media component through
 * componentReference and requires its vehicle session to be Connected. It then checks the "action"
 * parameter against SubscribeMediaCommand.ActionParam and removes every subscription held under
 * this command's name with that action's value. Each exit shown reports success or failure first
 * and then calls callback.
 */
package com.obreno.pims.vehiclemedia.commands

import com.obreno.mmx.foundation.commandManager.Command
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
import com.obreno.pims.vehiclemedia.utils.ErrorFactory

/**
 * Command class that unsubscribes for a type of media.
 */
class UnsubscribeMediaCommand: Command() {

    override suspend fun execute(callback: () -> Unit) {

        PIMSLogger.v("")
        // The safe cast makes a component of another type behave like a missing one.
        when (val comp = componentReference?.get() as? PIMSVehicleMediaComponent) {
            null -> {
                PIMSFoundationError.facadeNotInit.run {
                    PIMSLogger.w(this); failure(error = this.asMap())
                }
                callback()
                return
            }
            else -> with(comp) {

                // Check Vehicle
                if (vehicleSessionManager.connectionStatus != ConnectionStatus.Connected) {
                    // Any status other than Connected ends here, not only a disconnected one.
                    ErrorFactory.serviceNotStarted.run {
                        PIMSLogger.w(this)
                        failure(error = this.asMap()) }
                    callback()
                    return
                }

                // Check action parameter
                val action: SubscribeMediaCommand.ActionParam
                // Parameter errors are thrown as PIMSError and caught below, so no subscription is
                // touched when validation fails.
                try {
                    parameters?.run {

                        if (isEmpty()) { throw "action".toMissingParamError() }
                        if (!this.containsKey("action")) { throw "action".toMissingParamError() }
                        // A value that is not a String is reported as invalid, but a blank String
                        // counts as missing.
                        if (!(this["action"] is String)) { throw "action".toInvalidParamError() }
                        if ((this["action"] is String) && (this["action"] as String).isBlank()) { throw "action".toMissingParamError() }
                        if (this["action"] !is String) { throw "action".toMissingParamError() }

                        // The comparison ignores letter case; a string that matches no ActionParam
                        // value fails with code 2102.
                        action = SubscribeMediaCommand.ActionParam.values().firstOrNull {
                            it.value.equals(this["action"] as String, ignoreCase = true)
                        }?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))

                    } ?: throw "action".toMissingParamError()
                } catch (e: PIMSError) { PIMSLogger.w(e);failure(error = e.asMap()); callback(); return }

                // The enum's own value is passed rather than the raw input, so inputs that differ
                // only in case remove the same entries.
                subscriptionManager.removeAll(name = this@UnsubscribeMediaCommand.name, parameters = mapOf("action" to action.value))
                success()
                callback()
                return
            }
        }
    }
}
