/*
 * Sets out the contract for the remote command executors: executeCommand sends a command and fills
 * in the request, timestamp, topic and command id properties. The polling methods may do nothing,
 * as they do in HornExecutor.
 */
package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest

interface IBaseCommandExecutor {

    suspend fun executeCommand(
        commandId: String?,
        parameters: Map<String, Any>?
    ): MqttResult

    @kotlinx.coroutines.ExperimentalCoroutinesApi
    suspend fun subscribeToPolling(
        commandId: String?
    )

    fun cancelPollingTimer()
    var remoteRequest: BaseRemoteRequest?
    var startRequestTimestamp: Long?
    var topic: String?
    var commandId: String?
}
