/*
 * Sends a remote lights request for the current vehicle and customer after recording the start
 * timestamp, topic and command id. The only result is the one returned by sendRequest, because
 * this executor starts no polling.
 */
package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.LightsRemoteRequest

class LightsExecutor(
    private val baseRemoteCommand: () -> BaseRemoteCommand
) : IBaseCommandExecutor {

    override var commandId: String? = null
    override var startRequestTimestamp: Long? = null
    override var topic: String? = null
    override var remoteRequest: BaseRemoteRequest? = null

    override suspend fun executeCommand(commandId: String?, parameters: Map<String, Any>?): MqttResult {
        PIMSLogger.v("commandId: $commandId, parameters: $parameters")
        startRequestTimestamp = System.currentTimeMillis()
        this.topic = RZCTopics.Lights.name
        this.commandId = commandId

        // The duration is fixed at 10 for every request, and the parameters map passed to
        // executeCommand is only logged.
        remoteRequest = LightsRemoteRequest(
            duration = 10,
            vin = baseRemoteCommand().currentVin,
            clientId = baseRemoteCommand().customerId,
            commandId = commandId,
            topic = RZCTopics.Lights.name,
            startRequestTimestamp = startRequestTimestamp
        ).dLog()

        return baseRemoteCommand().sendRequest(remoteRequest, this)
    }

    /**
     * Both polling hooks are empty, so no timer or subscription is ever created for this command.
     */
    override fun cancelPollingTimer() {}

    override suspend fun subscribeToPolling(commandId: String?) {}

}
