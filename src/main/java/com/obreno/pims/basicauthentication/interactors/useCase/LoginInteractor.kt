/*
 * Runs the login flow by handing the five authorization and token handlers to a LoginManager and
 * delegating to it. The manager is created once, on first use, and then reused. Each execute call
 * builds a new AuthorizationService from the caller's Context.
 */
package com.obreno.pims.basicauthentication.interactors.useCase

import android.content.Context
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import net.openid.appauth.AuthorizationService
import com.obreno.pims.basicauthentication.manager.login.LoginManager
import com.obreno.pims.basicauthentication.manager.login.authorization.request.AuthorizationDataBuilder
import com.obreno.pims.basicauthentication.manager.login.authorization.request.AuthorizationRequestHandler
import com.obreno.pims.basicauthentication.manager.login.authorization.result.AuthorizationResultHandler
import com.obreno.pims.basicauthentication.manager.login.token.request.TokenRequestHandler
import com.obreno.pims.basicauthentication.manager.login.token.result.TokenResultHandler

internal class LoginInteractor(
    private val authorizationDataBuilder: AuthorizationDataBuilder,
    private val authorizationRequestHandler: AuthorizationRequestHandler,
    private val authorizationResultHandler: AuthorizationResultHandler,
    private val tokenRequestHandler: TokenRequestHandler,
    private val tokenResultHandler: TokenResultHandler
) {

    /**
     * Lazy creation puts off building the manager until the first login, and later calls share the
     * same instance and therefore the same handlers.
     */
    private val loginManager: LoginManager by lazy {
        LoginManager(
            authorizationDataBuilder,
            authorizationRequestHandler,
            authorizationResultHandler,
            tokenRequestHandler,
            tokenResultHandler
        )
    }

    /**
     * Suspends until LoginManager finishes and returns its Either unchanged, and local and
     * forceLogin are passed on without being read here.
     */
    suspend fun execute(context: Context, local: String, forceLogin: Boolean): Either<Unit, PIMSError> {
        val service = AuthorizationService(context)
        return loginManager.execute(context, service, local, forceLogin)
    }

}
