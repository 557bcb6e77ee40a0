/*
 * Holds the API keys, the data center, the MQTT name and URL and the Lambda endpoint as one
 * immutable value. It keeps data-class equality and copy, but overrides the string form.
 */
package com.obreno.pims.fcabasicauthentication.models

import com.obreno.mmx.foundation.extensions.hide

data class Credential(
    val gigyaApiKey: String,
    val gigyaDataCenter: String,
    val cognitoApiKey: String,
    val fclApiKey: String,
    val sdpApiKey: String,
    val mqttName: String,
    val mqttUrl: String,
    val lambdaEndpoint: String
) {
    override fun toString(): String {
        // Each label comes from a property reference's name, so it follows renames, and each value
        // goes through hide() instead of being printed directly.
        return "Credential(${  ::gigyaApiKey.name }='${gigyaApiKey.hide()}',"+
            " ${  ::gigyaDataCenter.name }='${gigyaDataCenter.hide()}',"+
            " ${  ::cognitoApiKey.name }='${cognitoApiKey.hide()}," +
            " ${  ::fclApiKey.name }='${fclApiKey.hide()}," +
            " ${  ::sdpApiKey.name }='${sdpApiKey.hide()}," +
            " ${  ::cognitoApiKey.name }='${cognitoApiKey.hide()}," +
            " ${  ::mqttName.name }='${mqttName.hide()}," +
            " ${  ::mqttUrl.name }='${mqttUrl.hide()}," +
            " ${  ::lambdaEndpoint.name }='${lambdaEndpoint.hide()}')"
    }
}
