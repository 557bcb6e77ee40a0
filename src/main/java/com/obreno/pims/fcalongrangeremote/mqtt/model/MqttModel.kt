/*
 * Holds a minimum MQTT timestamp constant, in epoch milliseconds.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

const val MQTT_MIN_TIMESTAMP : Long = 1546300800000   // 2019-01-01 at 00:00:00 UTC+0000
