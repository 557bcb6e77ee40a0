/*
 * Shared constants for error category labels, status labels, error codes, the production and
 * pre-production MQTT endpoints and the MQTT username.
 */
package com.obreno.pims.longrangeremote.mqtt.utils

object Constants {
    const val TECHNICAL_ERRORS = "TECHNICAL ERRORS"
    const val VEHICLE_ERRORS = "VEHICLE ERRORS"
    const val RIGHTS_ERRORS = "RIGHTS ERRORS"
    const val SERVER_ERROR = "SERVER ERROR"
    const val OK_STATUS = "OK STATUS"
    const val INVALID_RETURN = "INVALID RETURN"
    const val NOT_FOUND = "NOT FOUND"
    const val PARSING_ERROR = "PARSING ERROR"
    const val TECHNICAL_ERRORS_CODE = 500
    const val SEV_NOT_STOP_MESSAGE = "rights.error.ves.sev.not.stopped.key"
    const val PRIVACY_ON_ERROR_CODE = "422"
    /**
     * The duplicate-request code exists as an Int here and as a String on the next line, so a
     * comparison must use the constant whose type matches the value it is compared with.
     */
    const val DUPLICATE_REQUEST_ERROR_CODE = 502
    const val DUPLICATE_REQUEST_REASON = "502"
    const val CORRELATION_ID_KEY_ERROR_CODE = "113"
    /**
     * The port is part of the URL and is also kept in the separate port constant, so the two must
     * be changed together.
     */
    const val PROD_MQTT_SERVER_URL = "ssl://mqtt.example:8885"
    const val PROD_MQTT_SERVER_PORT = 8885
    const val PRE_PROD_MQTT_SERVER_URL = "ssl://mqtt-staging.example:8885"
    const val PRE_PROD_MQTT_SERVER_PORT = 8885
    const val MQTT_USERNAME = "IMA_OAUTH_ACCESS_TOKEN"
}
