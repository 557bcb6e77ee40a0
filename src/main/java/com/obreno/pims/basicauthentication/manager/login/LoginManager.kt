/*
 * Runs an OpenID login with AppAuth in four steps. It builds the authorization request, launches
 * it to get a result intent, turns that intent into an AuthState, and then exchanges the
 * authorization response for tokens, which tokenResultHandler handles together with the AuthState.
 * Each step returns an Either, and the first Negative is returned at once, so later steps never
 * run after a failure.
 */
package com.obreno.pims.basicauthentication.manager.login

import android.content.Context

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.tools.Either
import net.openid.appauth.AuthorizationService
import com.obreno.pims.basicauthentication.manager.login.authorization.request.AuthorizationDataBuilder
import com.obreno.pims.basicauthentication.manager.login.authorization.request.AuthorizationRequestHandler
import com.obreno.pims.basicauthentication.manager.login.authorization.result.AuthorizationResultHandler
import com.obreno.pims.basicauthentication.manager.login.token.request.TokenRequestHandler
import com.obreno.pims.basicauthentication.manager.login.token.result.TokenResultHandler

import net.openid.appauth.AuthState

class LoginManager(private val authorizationDataBuilder: AuthorizationDataBuilder,
                   private val authorizationRequestHandler: AuthorizationRequestHandler,
                   private val authorizationResultHandler: AuthorizationResultHandler,
                   private val tokenRequestHandler: TokenRequestHandler,
                   private val tokenResultHandler: TokenResultHandler) {

    /**
     * context and authService go to the request handler, and authService is used again for the
     * token request.
     */
    suspend fun execute(context: Context,
                        authService: AuthorizationService,
                        local: String,
                        forceLogin: Boolean): Either<Unit, PIMSError> {
        this.dLog("Login process started.")
        // forceLogin and local both go into the request. dLog logs the value and returns it, so
        // the chain continues.
        val request = authorizationDataBuilder.buildAuthorizationRequest(forceLogin, local).dLog()
        val intent = when (val response = authorizationRequestHandler.execute(context, authService, request).dLog()) {
            is Either.Positive -> response.value
            is Either.Negative -> return Either.Negative(response.value)
        }
        val authState = when (val response = authorizationResultHandler.handleResponse(intent).dLog()) {
            is Either.Positive -> response.value
            is Either.Negative -> return Either.Negative(response.value)
        }
        return tokenUpdate(authState, authService)
    }

    /**
     * Needs the authorization response held by the AuthState. Without it, error 2203 is returned
     * and no token request is made.
     */
    private suspend fun tokenUpdate(authState: AuthState, authService: AuthorizationService): Either<Unit, PIMSError> =
        authState.lastAuthorizationResponse?.let { response ->
            when (val result = tokenRequestHandler.execute(authService, response)) {
                is Either.Positive -> tokenResultHandler.handleResponse(authState, result.value)
                is Either.Negative -> Either.Negative(result.value.withLog())
            }
        }
            ?: Either.Negative(PIMSErrorFactory.create(2203,
                "Authorization response was unavailable when updating token"))

}
