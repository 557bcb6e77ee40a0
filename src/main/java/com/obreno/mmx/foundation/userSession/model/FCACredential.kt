/*
 * Groups API keys, MQTT settings and a lambda endpoint as required, non-null strings.
 */
package com.obreno.mmx.foundation.userSession.model

data class FCACredential(
    val gigyaApiKey:String,
    val gigyaDataCenter:String,
    val cognitoApiKey:String,
    val fclApiKey:String,
    val sdpApiKey:String,
    val mqttName:String,
    val mqttUrl:String,
    val lambdaEndpoint:String,
)
