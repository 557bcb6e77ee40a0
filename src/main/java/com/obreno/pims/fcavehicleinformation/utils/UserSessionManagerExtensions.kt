/*
 * Lets coroutines await a token from the session manager's callback-based getToken.
 */
package com.obreno.pims.fcavehicleinformation.utils

import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun IUserSessionManager.getSuspendToken(tokenType: TokenType): TokenResponse =
    suspendCoroutine {
        // The coroutine stays suspended until this callback resumes it with the response.
        getToken(tokenType) { response ->
            it.resume(response)
        }
    }
