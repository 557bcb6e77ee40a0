/*
 * Builds the NetworkRequest values for a sign-in flow built around a user code: posting the code,
 * an SSO call, authenticating with a token against a caller-given base URL, and submitting an
 * allow decision. Each method only assembles a request, and sending and parsing are left to the
 * network layer. ssoAuth is the only builder whose response type is SsoResult, while the others
 * ask for Any. sendUserCode and sso pass relative paths as strings, while ssoAuth and deviceUser
 * parse a full URL into a Uri.
 */
package com.obreno.pims.btconnectivity.request

import android.net.Uri

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.btconnectivity.providers.results.SsoResult

import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode

object RequestFactory {

    // Arguments: response type, url, headers, query parameters, body
    fun sendUserCode(userCode: String): NetworkRequest = NetworkRequest(
        Any::class.java,
        "applications/cvs/oauth2/device/user?realm=<REALM>",
        mapOf("X-Requestor-ID" to "<X_REQUESTOR_ID>"),
        mapOf("user_code" to userCode),
        ""
    )

    fun sso(userCode: String): NetworkRequest = NetworkRequest(
        Any::class.java,
        "applications/am/oidc/sso",
        emptyMap(),
        mapOf("user_code" to userCode),
        ""
    )

    /**
     * authIndexValue is "oidc_" followed by the client id, so clientId "app" gives "oidc_app". The
     * token travels in the oidc_id_token header, and the body is empty.
     */
    fun ssoAuth(baseUrl: String, realm: String, clientId: String, accessToken: String): NetworkRequest =
        NetworkRequest(
            SsoResult::class.java,
            Uri.parse("$baseUrl/am/json/authenticate"),
            mapOf("oidc_id_token" to accessToken),
            mapOf(
                "realm" to realm,
                "authIndexType" to "service",
                "authIndexValue" to "oidc_$clientId",
            ),
            ""
        )

    /**
     * The id token is sent as the CVSCookie cookie value. The body is form-encoded through Ktor,
     * so the values are percent-encoded to match the content-type header.
     */
    fun deviceUser(url: String, userCode: String, idToken: String, clientId: String): NetworkRequest =
        NetworkRequest(
            Any::class.java,
            Uri.parse(url),
            mapOf(
                "content-type" to "application/x-www-form-urlencoded",
                "Cookie" to "CVSCookie=$idToken"
            ),
            emptyMap(),
            FormDataContent(Parameters.build {
                append("user_code", userCode)
                append("decision", "allow")
                append("response_type", "code")
                append("client_id", clientId)
                append("scope", "profile")
            }).formData.formUrlEncode()
        )
}
