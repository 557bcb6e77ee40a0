/*
 * Wraps an MQTT outcome as Success with optional response or Failure carrying a PIMSError.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class MqttResult<out R> {
    data class Success<out R>(val response: R? = null) : MqttResult<R>()
    data class Failure<out R>(val error: PIMSError) : MqttResult<R>()
}
