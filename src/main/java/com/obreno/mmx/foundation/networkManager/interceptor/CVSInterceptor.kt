/*
 * Adds bearer authentication to OkHttp requests whose token type is CVSToken. Requests of type
 * None are passed through clean, and requests of any other type go out unchanged. For CVSToken it
 * blocks until the session manager's callback delivers a token, then attaches it along with client
 * credentials from the user session. If the response is unauthorized and retryCount allows, it
 * refreshes the token once and resends, closing the failed response first.
 */
package com.obreno.mmx.foundation.networkManager.interceptor

import com.obreno.mmx.foundation.extensions.introspectRealm
import com.obreno.mmx.foundation.extensions.isTokenUnauthorized
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CVSInterceptor(private val sessionManager: IUserSessionManager) : TokenInterceptor() {

    override fun intercept(chain: Interceptor.Chain): Response {
        PIMSLogger.v("")

        val originalRequest = chain.request()
        val type = getTokenType(originalRequest)

        return when (type) {
            TokenType.CVSToken -> { interceptCVSToken(chain, originalRequest) }
            TokenType.None -> {
                chain.proceed(clean(originalRequest))
            }
            else -> {
                chain.proceed(originalRequest)
            }
        }
    }

    private fun interceptCVSToken(chain: Interceptor.Chain, originalRequest: Request): Response {
        PIMSLogger.v("")

        // Blocks the OkHttp thread until the session manager's callback delivers either a Success
        // or a Failure.
        val token = getToken()
        // Only the kind of response is logged, never the token itself
        PIMSLogger.d(token.javaClass.simpleName)

        return when (token) {
            is TokenResponse.Success -> {
                // A null session leaves client_id with no value, because OkHttp's
                // addQueryParameter accepts a null value; in that case no realm header is added
                // either.
                val session = sessionManager.getUserSession()
                val url = originalRequest.url.newBuilder()
                    .addQueryParameter("client_id", session?.clientId)
                    .build()
                val requestBuilder = originalRequest.newBuilder()
                    .removeHeader("TOKEN_TYPE")
                    .addHeader("Authorization", "Bearer ${token.token}")
                // The realm header is added only when the session, its brand and the brand's
                // introspectRealm result are all non-null.
                session?.brand?.introspectRealm()?.let {
                    requestBuilder.addHeader("x-introspect-realm", it)
                }
                // This header is always sent, falling back to an empty value when the session or
                // its client secret is null.
                requestBuilder.addHeader("client_secret", session?.clientSecret ?: "")

                requestBuilder.url(url)
                // Declared as var because a successful retry replaces it with the resent request's
                // response.
                var response = chain.proceed(requestBuilder.build())

                if (response.isTokenUnauthorized()) {
                    PIMSLogger.w("Received 401-Forbidden, refreshing Token")
                    // The refresh and resend happen only when retryCount for this response is
                    // below one; otherwise the 401 response is returned as is.
                    if (retryCount(response) < 1) {
                        val refreshedToken = try {
                            refreshToken(TokenType.CVSToken)
                        } catch (e: TimeoutCancellationException) {
                            PIMSLogger.w("Refresh CVS Token failed:" + (e.localizedMessage ?: ""))
                            // A refresh timeout returns the unauthorized response straight out of
                            // interceptCVSToken instead of throwing.
                            return response
                        }
                        // A Failure from the refresh leaves the 401 response as the result.
                        when (refreshedToken) {
                            is TokenResponse.Success -> {
                                // retry returns null when the request already carries the
                                // refreshed token, and in that case the 401 response is kept.
                                retry(
                                    response.request,
                                    token = refreshedToken.token
                                )?.let {
                                    // The failed response is closed before proceeding again so
                                    // that its body and connection are released.
                                    response.close()
                                    response = chain.proceed(it)
                                }
                            }
                            is TokenResponse.Failure -> {
                            }
                        }
                    }
                }
                response
            }
            is TokenResponse.Failure -> {
                // Without a token the request still goes out, cleaned, and no Authorization header
                // is added here.
                chain.proceed(clean(originalRequest))
            }
        }
    }

    /**
     * Replaces the bearer token and drops xInternalRetryCount. For example, a request holding
     * Bearer old, given token new, yields a single Authorization header Bearer new.
     */
    override fun retry(request: Request, token: String): Request? {
        return if (canRetryRequest(request, token)) {
            val authenticatedRequest = request.newBuilder()
                .removeHeader("Authorization")
                .removeHeader("xInternalRetryCount")
                .addHeader("Authorization", "Bearer $token")
                .build()
            authenticatedRequest
        } else null
    }

    override fun canRetryRequest(request: Request, token: String): Boolean {
        // Only the first Authorization value is compared. A request with no such header is never
        // retried, and neither is one that already holds Bearer plus the same token.
        return if (request.headers("Authorization").isNotEmpty()) {
            request.headers("Authorization")[0] != "Bearer $token"
        } else false
    }

    /**
     * Turns the callback-based getToken into a blocking call on the IO dispatcher; runBlocking
     * holds the interceptor's thread until the callback resumes the continuation.
     */
    private fun getToken(): TokenResponse = runBlocking {
        withContext(Dispatchers.IO) {
            var custom = suspendCancellableCoroutine<TokenResponse> { continuation ->
                sessionManager.getToken(TokenType.CVSToken) { tokenResponse ->
                    when (tokenResponse) {
                        is TokenResponse.Success -> {
                            // The isActive check avoids resuming a continuation that was cancelled
                            // or already resumed.
                            if (continuation.isActive) continuation.resume(tokenResponse)
                        }
                        is TokenResponse.Failure -> {
                            if (continuation.isActive) continuation.resume(tokenResponse)
                        }
                    }
                }
            }
            custom
        }
    }

    /**
     * Uses the same blocking bridge as getToken, but calls the session manager's refreshToken for
     * the given type.
     */
    private fun refreshToken(type: TokenType): TokenResponse = runBlocking {
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<TokenResponse> { continuation ->
                sessionManager.refreshToken(type) { tokenResponse ->
                    when (tokenResponse) {
                        is TokenResponse.Success -> {
                            if (continuation.isActive) continuation.resume(tokenResponse)
                        }
                        is TokenResponse.Failure -> {
                            if (continuation.isActive) continuation.resume(tokenResponse)
                        }
                    }
                }
            }
        }
    }
}
