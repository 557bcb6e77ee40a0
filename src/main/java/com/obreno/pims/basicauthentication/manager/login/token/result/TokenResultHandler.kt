/*
 * Folds a token exchange result into the given AuthState and saves that state in the cache, always
 * reporting success.
 */
package com.obreno.pims.basicauthentication.manager.login.token.result

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.basicauthentication.manager.model.TokenRequestResponse
import com.obreno.pims.basicauthentication.storage.CacheManager

import kotlin.Unit

import net.openid.appauth.AuthState

class TokenResultHandler(private val cache: CacheManager) {
    fun handleResponse(
        authState: AuthState,
        tokenResponse: TokenRequestResponse
    ): Either<Unit, PIMSError> {
        "Saving authState in cache".dLog("Token result")
        // This mutates the caller's AuthState before it is cached, so the caller sees the new
        // tokens too.
        authState.update(tokenResponse.tokenResponse, tokenResponse.exception)
        cache.setAuthState(authState)
        return Either.Positive(Unit)
    }
}
