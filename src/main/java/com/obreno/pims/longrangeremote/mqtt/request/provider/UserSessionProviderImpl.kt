/*
 * Turns the callback-based UserSessionManager token lookup into a suspend call that resumes with
 * an RCZTokenResult. Customer ID and environment are read from the current user session on each
 * access.
 */
package com.obreno.pims.longrangeremote.mqtt.request.provider

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.UserSessionManager
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UserSessionProviderImpl(
    private val userSessionManager: UserSessionManager,
    private val scope: CoroutineScope
) : IUserSessionProvider {

    override suspend fun getRCZToken(): RCZTokenResult {
        PIMSLogger.v("")
        // The caller stays suspended until the getToken callback resumes this continuation.
        return suspendCoroutine { cont ->
            scope.launch(Dispatchers.Main) {
                // getToken is started on the main dispatcher inside the injected scope.
                userSessionManager.getToken(TokenType.RCZToken) { result ->
                    PIMSLogger.d("result: $result")
                    if (result is TokenResponse.Success) {
                        cont.resume(RCZTokenResult.Success(result.token))
                    } else if (result is TokenResponse.Failure) {
                        // The failure's error is passed on as it is, so it may be null.
                        cont.resume(RCZTokenResult.Failed(result.error))
                    }
                }
            }
        }
    }

    /**
     * Nothing is cached, so each read reflects whatever session is current at that moment.
     */
    override val customerID: String?
        get() = userSessionManager.getUserSession().customerId

    override val environment: Environment?
        get() = userSessionManager.getUserSession().environment
}
