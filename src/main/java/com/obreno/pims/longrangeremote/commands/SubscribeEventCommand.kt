/*
 * Handles a request to subscribe to notification events. It reads the "type" list, maps each entry
 * to a known NotificationType, registers itself with the component's subscription manager and
 * merges the types into one flag byte. If that byte holds the charge-finished or
 * charge-interrupted flag, it stores true under the matching key and opens a remote connection
 * through baseRemoteCommand, whose result decides success or failure. Every exit path reports a
 * result and then calls callback.
 */
package com.obreno.pims.longrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.longrangeremote.LongRangeRemoteComponent
import com.obreno.pims.longrangeremote.commands.remote.BaseRemoteCommand
import com.obreno.pims.longrangeremote.enums.Notification
import com.obreno.pims.longrangeremote.enums.NotificationType
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.extensions.containsFlag
import com.obreno.pims.longrangeremote.util.extensions.toLRRNotification
import kotlin.experimental.or

/**
 * These are the keys under which the charge flags are stored, and UnsubscribeEventCommand writes
 * false to the same keys.
 */
const val CHARGE_FINISHED = "CHARGE_FINISHED"
const val CHARGE_INTERRUPTED = "CHARGE_INTERRUPTED"

class SubscribeEventCommand(
    val baseRemoteCommand: BaseRemoteCommand
) : Command() {

    /**
     * This is set on each execute and stays null when the reference is missing or not a
     * LongRangeRemoteComponent, in which case every later ?. call on it is skipped.
     */
    private var component: LongRangeRemoteComponent? = null

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val gci = componentReference?.get()
        component = (gci as? LongRangeRemoteComponent)

        val params: List<NotificationType> = try {
            val parameters = this.parameters
            when {
                parameters.isNullOrEmpty() -> throw "type".toMissingParamError()
                !parameters.containsKey("type") -> throw "type".toMissingParamError()
                // A null or non-list value for "type" fails here as an invalid parameter.
                parameters["type"] !is List<*> -> throw "type".toInvalidParamError()
                parameters["type"] is String && (parameters["type"] as String).isBlank() ->
                    throw "type".toMissingParamError()

                parameters["type"] !is List<*> ->
                    throw "type".toMissingParamError()
            }
            (parameters["type"] as List<*>).mapNotNull { s ->
                try {
                    // Matching ignores case, and entries that are not strings or match no type
                    // value become null and are dropped by mapNotNull.
                    NotificationType.values().firstOrNull { it.value.equals(s as? String, true) }
                } catch (e: java.lang.IllegalArgumentException) {
                    null
                }
            }
        } catch (error: PIMSError) {
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        // None of the given types is a known notification type
        if (params.isEmpty()) {
            val error = ErrorFactory.invalidParams("type").asMap()
            PIMSLogger.w("error: $error")
            failure(error)
            callback()
            return
        }

        // Registration happens before the flags are checked, and it is not undone here when the
        // later connect fails.
        component?.subscriptionManager?.add(this)

        // reduce would throw on an empty list, which the check above rules out; OR-ing merges each
        // type's bits, so types with data 1 and 2 would give 3.
        val notificationData: Byte = params
            .map { it.toLRRNotification().data }
            .reduce { acc, t -> acc.or(t) }

        PIMSLogger.d("notificationData: ${notificationData.toInt()}")

        val hasChargeFinished = notificationData.toInt().containsFlag(Notification.CHARGE_FINISHED.data.toInt())
        PIMSLogger.d("hasChargeFinished: ${hasChargeFinished}")
        if (hasChargeFinished) {
            component?.dataManager?.create(CHARGE_FINISHED, true, StoreMode.APPLICATION)
        }

        val hasChargeInterrupted = notificationData.toInt().containsFlag(Notification.CHARGE_INTERRUPTED.data.toInt())
        PIMSLogger.d("hasChargeInterrupted: ${hasChargeInterrupted}")
        if (hasChargeInterrupted) {
            component?.dataManager?.create(CHARGE_INTERRUPTED, true, StoreMode.APPLICATION)
        }

        // No Charge Finished or Interrupted is defined
        if (!hasChargeFinished && !hasChargeInterrupted) {
            // No connection is opened in this case, and success is reported at once.
            success()
            callback()
            return
        } else {
            // The MqttResult of connect becomes either an empty success map or the error's map,
            // which is also passed through wLog.
            val result = baseRemoteCommand.connect()
            PIMSLogger.d("result: $result&")
            when (result) {
                is MqttResult.Success -> success(emptyMap())
                is MqttResult.Failure -> failure(result.error.asMap().wLog())
            }
            callback()
        }
    }
}
