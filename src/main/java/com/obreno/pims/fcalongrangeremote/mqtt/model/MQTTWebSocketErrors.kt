/*
 * Builds PIMSError values for MQTT failures: code 2212 for general errors, 2213 for timeouts, each
 * message ending with the given MQTT code.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

fun pimsNotificationError(mqtt_code: String): PIMSError =
    PIMSErrorFactory.create(2212, "FCA MQTT Error - $mqtt_code")

fun pimsNotificationTimeoutError(mqtt_code: String): PIMSError =
    PIMSErrorFactory.create(2213, "FCA MQTT Timeout - $mqtt_code")
