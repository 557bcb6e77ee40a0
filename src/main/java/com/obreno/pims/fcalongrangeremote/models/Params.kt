/*
 * Holds optional command settings; every field defaults to null, so callers set only the values a
 * given command needs.
 */
package com.obreno.pims.fcalongrangeremote.models

data class Params(
    val duration: Long? = null,
    val interiorTemperature: Int? = null,
    val temperatureUOM: TemperatureUOM? = null,
    val fanSpeed: Int? = null,
    val targetTemp: Int? = null,
    val timeoutAfterTemp: Int? = null,
    val preTripTimeout: Int? = null
)
