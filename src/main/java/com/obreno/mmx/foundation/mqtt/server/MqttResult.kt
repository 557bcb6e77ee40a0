/*
 * MQTT call outcome: Success with an optional response, or Failure with a PIMSError.
 */
package com.obreno.mmx.foundation.mqtt.server

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class MqttResult {
    data class Success(val response: Any? = null) : MqttResult()
    data class Failure(val error: PIMSError) : MqttResult()
}
