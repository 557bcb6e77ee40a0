/*
 * Obtains AWS credentials in two network steps and reads claims from a token locally.
 * getCognitoToken posts a Gigya token to the current session's authorization base URL, and
 * getCredentials posts an identity id and Cognito token to the regional Cognito Identity service.
 * Both requests go out through the communication manager's post. extractAudSub parses the token's
 * dot-separated segments without any network call. The class keeps no mutable state of its own and
 * only reads the injected context and managers.
 */
package com.obreno.pims.fcabasicauthentication.providers

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.extensions.applicationName
import com.obreno.mmx.foundation.extensions.applicationVersion
import com.obreno.mmx.foundation.extensions.asJson
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.Utils
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcabasicauthentication.extensions.deviceId
import com.obreno.pims.fcabasicauthentication.models.CognitoResponse
import com.obreno.pims.fcabasicauthentication.models.LambdaAwsObject
import org.json.JSONObject
import kotlin.sequences.asSequence

class CognitoProvider(
    private val context: Context,
    private val userSessionManager: IUserSessionManager,
    private val dataManager: IDataManager,
    private val communicationManager: ICommunicationManager
) {
    suspend fun getCognitoToken(
        gigyaToken: String,
        cognitoApiKey: String?
    ): NetworkResponse<LambdaAwsObject> {
        PIMSLogger.v("")

        // A null cognitoApiKey still sends the x-api-key header, with an empty value.
        val headers = mapOf(
            "x-os-type" to "android",
            "x-originator-type" to "app",
            "content-type" to "application/json",
            "clientRequestId" to Utils.generateClientRequestId(),
            "x-api-key" to (cognitoApiKey ?: ""),
            "x-clientapp-version" to context.applicationVersion(),
            "x-clientapp-name" to context.applicationName(),
            "x-device-id" to dataManager.deviceId()
        )
        val baseUrl = userSessionManager.getUserSession()?.authorizationBaseUrl()
        PIMSLogger.d("baseUrl: $baseUrl")
        val uri = Uri.parse("$baseUrl/v2/cognito/identity/token")
        PIMSLogger.d("uri: $uri")

        val body = mapOf("gigya_token" to gigyaToken)

        val gson = internalGson
        // Starting from "{}" means a serialization failure still sends a valid JSON object;
        // normally the body is {"gigya_token":"<token>"}.
        var bodyJson = "{}"
        try {
            bodyJson = gson.toJson(body, Map::class.java)
        } catch (e: JsonParseException) {
            // falls back to an empty JSON body
        }

        val nr = NetworkRequest(
            LambdaAwsObject::class.java,
            uri, headers, null,
            bodyJson, null)
        return communicationManager.post(nr, TokenType.None)
    }

    suspend fun getCredentials(identityId: String, cognitoToken: String):
            NetworkResponse<CognitoResponse> {
        PIMSLogger.v("")

        val headers = mapOf(
            "x-amz-target" to "AWSCognitoIdentityService.GetCredentialsForIdentity",
            "content-type" to "application/x-amz-json-1.1"
        )
        // Cognito identity ids have the form "region:id", so "eu-west-1:abc" gives eu-west-1 and
        // the host cognito-identity.eu-west-1.amazonaws.com; an id with no colon is used whole as
        // the region.
        val region = identityId.split(":")[0]
        val uri = Uri.parse("https://cognito-identity.$region.amazonaws.com")
        // The Logins entry keys the token by the Cognito Identity provider name, which
        // GetCredentialsForIdentity uses to check the token against the identity id.
        val body = mapOf<String, Any>(
            "IdentityId" to identityId,
            "Logins" to mapOf("cognito-identity.amazonaws.com" to cognitoToken)).asJson()
        val nr = NetworkRequest(
            CognitoResponse::class.java,
            uri, headers, null,
            body, null)
        return communicationManager.post(nr, TokenType.None)
    }

    /**
     * Each segment is tried as Base64 JSON, and segments that fail, such as the signature, are
     * logged and skipped. A later segment that has the same claim overwrites the earlier value,
     * and a claim that is never found is returned as "".
     */
    fun extractAudSub(cognitoToken: String): Pair<String, String> {
        val audSub = hashMapOf("aud" to "", "sub" to "")
        for (item in cognitoToken.split(".")) {
            try {
                val base64EncodedString = item
                val data = Base64.decode(base64EncodedString.toByteArray(), Base64.DEFAULT)
                val text = String(data)
                val json = JSONObject(text)
                json.keys().asSequence()
                    .filter { it == "aud" || it == "sub" }
                    .forEach { audSub[it] = json.optString(it, "") }
            } catch (ex: Exception) {
                PIMSLogger.w("$ex")
            }
        }
        val aud = audSub["aud"] ?: ""
        val sub = audSub["sub"] ?: ""
        return Pair(aud, sub)
    }
}
