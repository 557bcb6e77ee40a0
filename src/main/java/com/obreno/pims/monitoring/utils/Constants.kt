/*
 * Fixed names shared by the monitoring code: component, service and database names, the stored
 * message-ID key, and broker URLs and ports for each environment.
 */
package com.obreno.pims.monitoring.utils

internal object Constants {
    const val COMPONENT_NAME = "PIMSMonitoring"
    const val SERVICE_NAME = "monitoring"
    const val MONITORING_MSG_ID = "monitoring_msg_id"
    const val DATABASE_NAME = "monitoring"
    /**
     * Each port repeats the one in its URL, so change both together.
     */
    const val PROD_MQTT_SERVER_URL = "ssl://broker.example:8885"
    const val PROD_MQTT_SERVER_PORT = 8885
    const val PRE_PROD_MQTT_SERVER_URL = "ssl://broker-preprod.example:8885"
    const val PRE_PROD_MQTT_SERVER_PORT = 8885
}
