/*
 * Logs each MQTT response from a flow and passes new messages to the command, chosen by the
 * topic's response type for the command's current VIN: vehicle-state updates go to
 * checkRTLiteUpdate, all others to checkResponse; other response kinds are only logged.
 */
package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.model.MqttResponse
import com.obreno.pims.longrangeremote.util.ReturnType
import com.obreno.pims.longrangeremote.util.extensions.responseType
import kotlinx.coroutines.flow.FlowCollector

class MqttResponseCollector(
    private val command: BaseRemoteCommand
) : FlowCollector<MqttResponse> {
    override suspend fun emit(value: MqttResponse) {
        PIMSLogger.d("MQTTResponse : $value")
        if (value is MqttResponse.NewMessage) {
            // A null topic gives a null return type, so that message goes to checkResponse.
            val returnType = value.message.topic?.responseType(
                command.currentVin
            )
            if (returnType == ReturnType.UPDATE_VEHICLE_STATE) {
                command.checkRTLiteUpdate(value.message)
            } else {
                command.checkResponse(returnType, value)
            }
        }
    }
}
