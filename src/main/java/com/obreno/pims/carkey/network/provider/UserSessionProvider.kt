/*
 * Adapts a callback-based session manager to coroutines. getCVSToken suspends until the manager's
 * token callback fires, then maps TokenResponse into TokenResult. brand reads the current session
 * each time it is accessed rather than caching it.
 */
package com.obreno.pims.carkey.network.provider

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import com.obreno.pims.carkey.network.result.TokenResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserSessionProvider(
    private val userSessionManager: IUserSessionManager
) : IUserSessionProvider {

    override suspend fun getCVSToken(): TokenResult {
        PIMSLogger.v("getCVSToken")
        // The callback resumes the coroutine with Success carrying the token, or Failed carrying
        // the manager's error.
        return suspendCoroutine { continuation ->
            userSessionManager.getToken(TokenType.CVSToken) {
                if (it is TokenResponse.Success) {
                    continuation.resume(TokenResult.Success(token = it.token))
                } else if (it is TokenResponse.Failure) {
                    continuation.resume(TokenResult.Failed(error = it.error))
                }
            }
        }
    }

    /**
     * Null when the manager has no current user session.
     */
    override val brand: Brand?
        get() = userSessionManager.getUserSession()?.brand
}
