/*
 * Supplies access and ID tokens to callers, returning the cached auth state's tokens when both are
 * present and otherwise renewing them through the auth HTTP client with a stored refresh token.
 * execute picks the path, onAuthStateNotFound falls back to the stored token when no auth state
 * exists, and fetchTokenCVS validates and runs the renewal. Any token received is turned into a
 * stored auth state by createAuthStateWithToken. Callers waiting on one renewal share a
 * per-instance list drained by deliver, while a mutex shared by all instances lets only one
 * renewal run at a time.
 */
package com.obreno.pims.basicauthentication.interactors.useCase

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.basicauthentication.interactors.base.InteractorResult
import com.obreno.pims.basicauthentication.manager.IContextProvider
import com.obreno.pims.basicauthentication.manager.model.RefreshResult
import com.obreno.pims.basicauthentication.manager.model.TokenCVS
import com.obreno.pims.basicauthentication.network.result.ApiResult
import com.obreno.pims.basicauthentication.storage.CacheManager
import com.obreno.pims.basicauthentication.utils.extensions.toAuthState
import com.obreno.pims.basicauthentication.utils.extensions.toAuthStateJson
import com.obreno.pims.basicauthentication.utils.extensions.toTokenCVS
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class RefreshCVSInteractor(
    private val coroutineScope: CoroutineScope,
    val cache: CacheManager,
    val contextProvider: IContextProvider
){
    /**
     * Callbacks waiting on the renewal in flight; the caller that adds the first entry launches
     * the request, and every access locks on the list itself.
     */
    val list: MutableList<((InteractorResult<RefreshResult>) -> Unit)> = mutableListOf()

    fun accessToken(): String? = cache.getAuthState()?.accessToken
    fun idToken(): String? = cache.getAuthState()?.idToken

    fun email(): String? = cache.getEmail()
    /**
     * Expiry is read as epoch milliseconds in the device's default zone; with no auth state or no
     * expiry it returns the current time, so the token reads as already expiring.
     */
    fun expirationTokenDate(): ZonedDateTime {
        cache.getAuthState()?.accessTokenExpirationTime?.let {
            return it.convertEpochToZonedDateTime(ZoneId.systemDefault()).dLog()
        }
        return ZonedDateTime.now()
    }

    private fun Long.convertEpochToZonedDateTime(timeZoneId: ZoneId): ZonedDateTime {
        return Instant.ofEpochMilli(this)
            .atZone(timeZoneId)
    }

    fun execute(
        refresh: Boolean,
        result: (InteractorResult<RefreshResult>) -> Unit
    ) {
        PIMSLogger.v("refresh $refresh")
        // A forced refresh, or an auth state missing either token, renews with the auth state's
        // refresh token; otherwise both cached tokens are returned at once without a request. A
        // null auth state goes to onAuthStateNotFound.
        cache.getAuthState()?.run {
            if (refresh || (accessToken == null || idToken == null)) fetchTokenCVS(false, result = result)
            else return result(InteractorResult.Success(RefreshResult(accessToken = accessToken!!, idToken = idToken!!)))
        } ?: onAuthStateNotFound(refresh, result)
    }

    /**
     * Without a forced refresh the stored token becomes the auth state and its tokens are
     * returned; a forced refresh renews from that token instead. No stored token ends in error
     * 2301.
     */
    private fun onAuthStateNotFound(refresh: Boolean, result: (InteractorResult<RefreshResult>) -> Unit) {
        PIMSLogger.d("refresh $refresh")
        cache.token?.run {
            if(!refresh){
                val refreshResult = RefreshResult(accessToken, idToken)
                var authStateFailed = false
                // createAuthStateWithToken calls back only on failure and does so synchronously,
                // so the flag is set before the check below and the caller gets one result.
                createAuthStateWithToken(this) { authStateFailed = true; result(it) }
                if (authStateFailed) return
                return result(InteractorResult.Success(refreshResult))
            }
            else fetchTokenCVS(true, result)
        } ?: run {
            val error = PIMSErrorFactory.create(
                2301,
                "Need Basic Authentication")
            PIMSLogger.w("error: $error")
            result(InteractorResult.Failed(error))
        }
    }

    private fun fetchTokenCVS(stateNotFound: Boolean = false,result: (InteractorResult<RefreshResult>) -> Unit) {

        // These checks run before queueing, so a caller with no refresh token fails at once and
        // never joins a pending renewal.
        if(stateNotFound) {
            if (cache.token == null) {
                val error = PIMSErrorFactory.create(
                    2301,
                    "Need Basic Authentication"
                )
                PIMSLogger.w("error: $error")
                return result(InteractorResult.Failed(error))
            }
        }
        else {
            if (cache.getAuthState()?.refreshToken == null)
                return result(
                    InteractorResult.Failed(PIMSErrorFactory.create(
                    2301,
                    "Need Basic Authentication")))
        }

        // The callback is queued in the same step as the check, so a caller that arrives during a renewal
        // still gets that renewal's result.
        // A refresh is already pending for this instance; its outcome is delivered to every queued callback
        if (synchronized(list) { list.add(result); list.size > 1 }) return

        coroutineScope.launch {
            fetchCVSTokenMutex.withLock {
                val refreshToken = if(stateNotFound) cache.token?.refreshToken else cache.getAuthState()?.refreshToken

                // Failures go through deliver so queued callbacks are released and the list
                // emptied; an entry left behind would make every later call queue and never run.
                if (refreshToken.isNullOrEmpty()) {
                    deliver(InteractorResult.Failed(PIMSErrorFactory.create(
                        2301,
                        "Need Basic Authentication")))
                    return@launch
                }

                PIMSLogger.d("refreshToken: $refreshToken")
                contextProvider.authHttp.getTokenWithRefreshToken(
                    grantType = "refresh_token",
                    refreshToken = refreshToken
                ).run {
                    PIMSLogger.d("apiResult:: $this")
                    when (this) {
                        is ApiResult.Success -> {
                            var authStateFailed = false
                            // Passing deliver as the failure callback sends the 2203 error to all
                            // queued callers and skips the success below; on success the auth
                            // state is stored before callers are told.
                            createAuthStateWithToken(this.response.toTokenCVS()) { authStateFailed = true; deliver(it) }
                            if (authStateFailed) return@launch
                            val refreshResult = RefreshResult(this.response.accessToken, this.response.idToken)

                            deliver(InteractorResult.Success(refreshResult))

                        }

                        is ApiResult.Failure -> {
                            when (this.error.code) {
                                // Example: a sub-error status of 401 starts with 4 and forces a
                                // new login; 503 starts with 5, and a null status becomes the text
                                // null, so both keep the original error.
                                2204 -> {
                                    // A 4xx status drops the stored session and asks for a new login
                                    if (this.error.subError?.status.toString().take(1).toIntOrNull() == 4) {
                                        cache.removeAuthState()
                                        deliver(
                                                InteractorResult.Failed(PIMSErrorFactory.create(
                                                    2301,
                                                    "Need Basic Authentication")))
                                    }
                                    else {
                                        deliver(InteractorResult.Failed(this.error))
                                    }
                                }
                                else -> {
                                    deliver(InteractorResult.Failed(this.error))
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Copying and clearing under the lock before running callbacks means a callback that calls
     * execute again becomes the first entry of a new renewal.
     */
    private fun deliver(outcome: InteractorResult<RefreshResult>) {
        val callbacks = synchronized(list) { list.toList().also { list.clear() } }
        callbacks.forEach { it(outcome) }
    }

    fun createAuthStateWithToken(token: TokenCVS, result: (InteractorResult<RefreshResult>) -> Unit) {
        PIMSLogger.d("token: $token")
        val authState = token.toAuthStateJson(
            contextProvider.configuration.credential.clientId,
            contextProvider.configuration.tokenEndpointUri,
            authorizationEndpoint = contextProvider.configuration.authorizationEndpointUri,
            redirectUri = contextProvider.configuration.credential.loginRedirectURI
        ).toAuthState()

        // An unparsable token leaves the cache untouched and reports 2203; success stores the
        // state and sends no callback.
        if (authState == null) {
            val error = PIMSErrorFactory.create(2203,
                ErrorMessage.invalidReturn("authState"))
            PIMSLogger.w("authState is null, error: $error")
            return result(InteractorResult.Failed(error))
        }
        cache.setAuthState(authState)
    }

    companion object {
        /**
         * Shared by every instance, so renewals from different interactors run one after another.
         */
        val fetchCVSTokenMutex = Mutex()
    }
}
