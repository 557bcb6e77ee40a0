/*
 * Maps an environment, possibly null, to the message broker's URL and port from Constants.
 */
package com.obreno.pims.monitoring.utils

import com.obreno.mmx.foundation.tools.Environment

fun Environment?.asBrokerUrl(): String {
    return when (this) {
        // Only PROD selects production; null and every other value fall back to pre-production.
        Environment.PROD -> Constants.PROD_MQTT_SERVER_URL
        else -> Constants.PRE_PROD_MQTT_SERVER_URL
    }
}

fun Environment?.asBrokerPort(): Int {
    return when (this) {
        Environment.PROD -> Constants.PROD_MQTT_SERVER_PORT
        else -> Constants.PRE_PROD_MQTT_SERVER_PORT
    }
}
