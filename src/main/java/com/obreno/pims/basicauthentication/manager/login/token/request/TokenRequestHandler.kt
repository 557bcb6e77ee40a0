/*
 * Exchanges an authorization code for tokens with AppAuth and hands the outcome back to a
 * coroutine. execute suspends, starts the token request with the configured client secret, and
 * resumes when AppAuth's callback fires. validateResponse turns the callback's token response and
 * exception into a single Either.
 */
package com.obreno.pims.basicauthentication.manager.login.token.request

import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError
import com.obreno.mmx.foundation.tools.Either
import net.openid.appauth.AuthorizationService
import com.obreno.pims.basicauthentication.manager.IContextProvider
import com.obreno.pims.basicauthentication.manager.model.TokenRequestResponse

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenResponse

class TokenRequestHandler(
    val contextProvider: IContextProvider
) {
    suspend fun execute(
        authService: AuthorizationService,
        authResponse: AuthorizationResponse
    ): Either<TokenRequestResponse, PIMSError> {

        // suspendCoroutine bridges the callback API: the caller stays suspended until
        // onTokenRequestCompleted runs, and the continuation may be resumed only once.
        return suspendCoroutine { cont ->
            val clientAuth =
                ClientSecretBasic(
                    contextProvider.configuration.credential.clientSecret
                )

            // createTokenExchangeRequest builds the code-for-token request from the authorization
            // response, and ClientSecretBasic sends the client secret as an HTTP Basic
            // authorization header.
            authService.performTokenRequest(
                authResponse.createTokenExchangeRequest(),
                clientAuth,
                object : AuthorizationService.TokenResponseCallback {
                    override fun onTokenRequestCompleted(
                        tokenResponse: TokenResponse?,
                        ex: AuthorizationException?
                    ) {
                        cont.resume(validateResponse(ex, tokenResponse))
                    }
                })
        }
    }

    private fun validateResponse(
        ex: AuthorizationException?,
        tokenResponse: TokenResponse?
    ): Either<TokenRequestResponse, PIMSError> {
        // An exception wins over any token response, so a non-null tokenResponse reaches Positive
        // only when ex is null. If both are null, the result is error 2203.
        return when {
            ex != null -> {
                // The AppAuth error code and description go into a SubError, and a missing
                // description becomes an empty string.
                PIMSErrorFactory.create(
                    2204,
                    "Server Error",
                    SubError(ex.code, ex.errorDescription ?: "")
                ).let { Either.Negative(it) }
            }
            tokenResponse != null -> {
                TokenRequestResponse(
                    tokenResponse,
                    ex
                ).let { Either.Positive(it) }
            }
            else -> {
                PIMSErrorFactory.create(
                    2203,
                    ErrorMessage.invalidReturn("tokenResponse")
                ).let { Either.Negative(it) }
            }
        }
    }
}
