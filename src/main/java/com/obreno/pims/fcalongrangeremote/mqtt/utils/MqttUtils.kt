/*
 * Helpers for the MQTT connection. One turns a quoted, escaped JSON string into a
 * TimestampPayload. The others build a Cognito identity provider from an identity id and a JWT.
 * The region is read from the identity id, and the identity pool id from the token's aud claim.
 * Token parse failures are logged, not thrown.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.utils

import com.amazonaws.auth.AWSCognitoIdentityProvider
import com.amazonaws.regions.Regions
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.fcalongrangeremote.mqtt.manager.MqttAWSCognitoIdentityProvider
import com.obreno.pims.fcalongrangeremote.mqtt.model.TimestampPayload
import java.util.Base64

fun timestampPayloadFromByteArray(data: String): TimestampPayload {
    // Drops every backslash and the quotes around braces, so "{\"timestamp\":5}" becomes
    // {"timestamp":5}; backslashes inside string values are lost too.
    val json = data.replace("\\", "")
        .replace("\"{", "{")
        .replace("}\"", "}")
    return Gson().fromJson(json, TimestampPayload::class.java)
}

/**
 * Generate Cognito Identity Provider
 *
 * @param identityId String
 * @param cognitoToken String
 * @return AWSCognitoIdentityProvider
 */
fun getCognitoIdentityProvider(
    identityId: String,
    cognitoToken: String,
): AWSCognitoIdentityProvider {
    // For "us-east-1:abc" the region name is "us-east-1"; with no colon the whole id is used, and
    // Regions.fromName throws for an unknown name.
    val regionString: String = identityId.split(":")[0]
    val region = Regions.fromName(regionString)
    return MqttAWSCognitoIdentityProvider(
        accountId = null,
        identityPoolId = saveCognitoMapInSession(cognitoToken),
        region = region,
        awsIdentityId = identityId,
        awsToken = cognitoToken
    )
}

/**
 * Extracts the identity pool from jwt token
 *
 * @param cognitoToken String
 * @return String
 */
fun saveCognitoMapInSession(cognitoToken: String): String {
    var identityPoolId = ""
    val jwtTokenParts: List<String> = cognitoToken.split(".")
    // A JWT is header.payload.signature, so part 1 is the base64url JSON payload whose aud claim
    // is taken as the pool id.
    if (jwtTokenParts.size >= 2) {
        val jwtTokenPayloadBase64 = jwtTokenParts[1]
        runCatching {
            var jwtTokenPayload = Base64.getUrlDecoder().decode(jwtTokenPayloadBase64)
            identityPoolId =
                JsonParser.parseString(String(jwtTokenPayload)).asJsonObject.get("aud").asString
        }.onFailure {
            PIMSLogger.e("saveCognitoMapInSession $it")
            return@onFailure
        }
    }
    if (identityPoolId.isBlank()) {
        PIMSLogger.e("Not Able to parse cognitoToken to get identityPoolId")
    }
    // Empty when the token has fewer than two parts, fails to decode or parse, or lacks aud.
    return identityPoolId
}
