/*
 * Turns an environment into MQTT settings: only PROD selects the production broker, and any other
 * value, null included, selects preprod, both on port 8885.
 */
package com.obreno.pims.longrangeremote.util.extensions

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.mqtt.model.Settings
import com.obreno.mmx.foundation.tools.Environment

fun Environment?.asSettings(): Settings = (
        if (this == Environment.PROD) "ssl://mwa.vendor.example:8885" else "ssl://mwa-preprod.vendor.example:8885")
        .let { Settings(it, 8885) }.dLog()
