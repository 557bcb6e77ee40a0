/*
 * Builds a JSON string in the nested layout of a serialized authorization state, from the token
 * values in a TokenCVS plus client and endpoint settings. Small JsonBuilder objects are made
 * bottom-up: first the endpoint configuration, then the token request and authorization request
 * that both embed it, then the two response objects, and finally the top-level object whose text
 * is returned. The key constants below fix the field names of that layout.
 */
package com.obreno.pims.basicauthentication.utils.extensions

import com.obreno.pims.basicauthentication.manager.model.TokenCVS
import com.obreno.pims.basicauthentication.utils.GRANT_TYPE_REFRESH_TOKEN
import com.obreno.pims.basicauthentication.utils.JsonBuilder

internal const val ACCESS_TOKEN = "access_token"
internal const val ID_TOKEN = "id_token"
internal const val EXPIRES_IN = "expires_in"
internal const val KEY_REFRESH_TOKEN = "refreshToken"
internal const val KEY_LAST_TOKEN_RESPONSE = "mLastTokenResponse"
internal const val KEY_LAST_AUTHORIZATION_RESPONSE = "lastAuthorizationResponse"
internal const val TOKEN_END_POINT = "tokenEndpoint"
internal const val AUTHORIZATION_ENDPOINT = "authorizationEndpoint"
internal const val AUTHORIZATION_CODE = "authorizationCode"
internal const val GRANTTYPE = "grantType"
internal const val GRANT_TYPE = "grant_type"
internal const val CLIENT_ID = "clientId"
internal const val CONFIGURATION = "configuration"
internal const val REDIRECT_URI = "redirectUri"
internal const val ADDITIONAL_PARAMETERS = "additionalParameters"
internal const val TOKEN_TYPE = "token_type"
internal const val REQUEST = "request"
internal const val RESPONSE_TYPE = "responseType"
internal const val REFRESH_TOKEN = "refresh_token"

internal fun TokenCVS.toAuthStateJson(
    clientId: String,
    tokenEndPoint: String,
    authorizationEndpoint: String,
    redirectUri: String
): String {

    // This one configuration builder is nested in both requests. Its JSONObject is shared, so it
    // appears twice, identically, in the output.
    val configurationJsonBuilder = JsonBuilder(
        TOKEN_END_POINT to tokenEndPoint,
        AUTHORIZATION_ENDPOINT to authorizationEndpoint
    )

    // Request
    val requestJosnBuilder = JsonBuilder(
        AUTHORIZATION_CODE to "1304e325",
        GRANTTYPE to "authorization_code",
        GRANT_TYPE to GRANT_TYPE_REFRESH_TOKEN,
        CLIENT_ID to clientId,
        CONFIGURATION to configurationJsonBuilder,
        REDIRECT_URI to redirectUri,
        ADDITIONAL_PARAMETERS to JsonBuilder()
    )

    // Token
    val tokenJosnBuilder = JsonBuilder(
        ACCESS_TOKEN to accessToken,
        ID_TOKEN to idToken,
        REQUEST to requestJosnBuilder,
        EXPIRES_IN to expiresIn,
        TOKEN_TYPE to type,
        REFRESH_TOKEN to refreshToken,
        ADDITIONAL_PARAMETERS to JsonBuilder()
    )

    // Authorization
    val authorizationJosnBuilder = JsonBuilder(
        RESPONSE_TYPE to "code",
        CLIENT_ID to clientId,
        CONFIGURATION to configurationJsonBuilder,
        REDIRECT_URI to redirectUri,
        ADDITIONAL_PARAMETERS to JsonBuilder()
    )

    // Authorization
    val lastAuthorizationJosnBuilder = JsonBuilder(
        REQUEST to authorizationJosnBuilder,
        REFRESH_TOKEN to refreshToken,
        ADDITIONAL_PARAMETERS to JsonBuilder()
    )

    // refreshToken is written three times: inside the token response, inside the authorization
    // response and at the top level.
    val mainJosnBuilder = JsonBuilder(
        KEY_LAST_TOKEN_RESPONSE to tokenJosnBuilder,
        KEY_REFRESH_TOKEN to refreshToken,
        KEY_LAST_AUTHORIZATION_RESPONSE to lastAuthorizationJosnBuilder
    )

    // Values are taken as Pair<String, Any>, so each TokenCVS field used must be non-null at
    // compile time. A value whose type JsonBuilder does not handle leaves its key out.
    return mainJosnBuilder.toString()
}
