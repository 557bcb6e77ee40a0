/*
 * Builds an AppAuth authorization request from the configuration exposed by the context provider.
 * buildAuthorizationRequest reads the client ID, redirect URI and scope, and takes the endpoint
 * pair from getServiceConfiguration. It then adds an optional login prompt and a locale parameter
 * before building.
 */
package com.obreno.pims.basicauthentication.manager.login.authorization.request

import android.net.Uri

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.basicauthentication.manager.IContextProvider

import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration

class AuthorizationDataBuilder(
    private val userProvider: IContextProvider
) {
    companion object {
        private const val RESPONSE_TYPE = "code"

        // AuthorizationRequest parameters
        private const val PROMPT_VALUE_LOGIN = "login"
        private const val ADDITIONAL_LOCALE = "locale"
    }

    /**
     * Parses the authorization and token endpoint strings into Uris on each call, so a
     * configuration change applies to the next request.
     */
    private fun getServiceConfiguration(): AuthorizationServiceConfiguration {
        PIMSLogger.v("params: ${userProvider.configuration}")
        return AuthorizationServiceConfiguration(
            Uri.parse(userProvider.configuration.authorizationEndpointUri),
            Uri.parse(userProvider.configuration.tokenEndpointUri)
        )
    }

    fun buildAuthorizationRequest(
        forceLogin: Boolean,
        local: String
    ): AuthorizationRequest {
        PIMSLogger.v("configuration: ${userProvider.configuration}")

        val identity = userProvider.configuration.credential.clientId
        val redirectUri = Uri.parse(userProvider.configuration.credential.loginRedirectURI)

        val builder = AuthorizationRequest.Builder(
            getServiceConfiguration(), // the authorization service configuration
            identity, // the client ID
            RESPONSE_TYPE, // the response_type value: we want a code
            redirectUri
        ) // the redirect URI to which the auth response is sent

        builder.setScope(userProvider.configuration.scope)

        // Sends prompt=login so the server asks for credentials again even if a session exists;
        // when false, no prompt is set.
        if (forceLogin) {
            builder.setPrompt(PROMPT_VALUE_LOGIN)
        }

        // The locale is always sent as an extra parameter. For example, local "fr" adds locale=fr
        // to the request.
        builder.setAdditionalParameters(
            mapOf(ADDITIONAL_LOCALE to local)
        )

        return builder.build()
    }
}
