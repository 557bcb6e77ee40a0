/*
 * Sends a horn request through the shared BaseRemoteCommand and returns the result of that call
 * directly. It reads none of its parameters and does no polling, so both polling methods are empty
 * and it keeps no timer state.
 */
package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.HornRemoteRequest

import kotlinx.coroutines.CoroutineScope

internal class HornExecutor(
    val scope: CoroutineScope,
    private val baseRemoteCommand: () -> (BaseRemoteCommand)
) : IBaseCommandExecutor {
    override var remoteRequest: BaseRemoteRequest? = null
    override var startRequestTimestamp: Long? = null
    override var topic: String? = null
    override var commandId: String? = null

    @kotlinx.coroutines.ExperimentalCoroutinesApi
    override suspend fun executeCommand(
        commandId: String?,
        parameters: Map<String, Any>?
    ): MqttResult {
        PIMSLogger.v("commandId: $commandId, parameters: $parameters")
        // The same timestamp is kept on the executor and copied into the request.
        startRequestTimestamp = System.currentTimeMillis()

        topic = "Horn"
        this.commandId = commandId

        // The horn count is always 2, whatever the parameters hold.
        remoteRequest =
            HornRemoteRequest(
                count = 2,
                vin = baseRemoteCommand().currentVin,
                clientId = baseRemoteCommand().customerId,
                topic = "Horn",
                startRequestTimestamp = startRequestTimestamp,
                commandId = commandId
            ).dLog()

        return baseRemoteCommand().sendRequest(remoteRequest, this)
    }

    override suspend fun subscribeToPolling(commandId: String?) {
    }

    override fun cancelPollingTimer() {
    }
}
