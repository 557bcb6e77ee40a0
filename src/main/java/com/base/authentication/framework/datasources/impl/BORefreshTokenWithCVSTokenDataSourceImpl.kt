/*
 * Refreshes authentication tokens by sending the CVS token held in the given Tokens to a Retrofit
 * endpoint, and turns the asynchronous callback into a suspend result. refreshToken first checks
 * connectivity and whether a CVS token is present, and ends at once with a failure event if either
 * check fails. Otherwise it enqueues the call with a callback built by parseTokensResponse, which
 * maps each outcome to a ResultEvent and resumes the suspended coroutine. Each path resumes the
 * continuation once.
 */
package com.base.authentication.framework.datasources.impl

import com.base.authentication.data.datasources.RefreshTokenDataSource
import com.base.authentication.domain.entities.Tokens
import com.base.authentication.framework.network.RefreshTokenWithCVSRestToken
import com.base.data.datasources.boModels.AccessTokenV2Success
import com.base.domain.entities.ResultEvent
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger

import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Refresh token process on the CVS context.
 */
class BORefreshTokenWithCVSTokenDataSourceImpl(
    private val api: RefreshTokenWithCVSRestToken,
    private val culture: CultureConfigurationService,
    private val failureHandler: FailureHandler,
    private val networkUtils: NetworkUtils,
) : RefreshTokenDataSource {

    /**
     * suspendCoroutine keeps the caller suspended until cont.resume is called. Each early return
     * after a resume stops the request from being enqueued, because a second resume would throw
     * IllegalStateException.
     */
    override suspend fun refreshToken(tokens: Tokens): ResultEvent<Tokens> =
        suspendCoroutine { cont ->
            if (networkUtils.isOnline().not()) {
                MyMLogger.e("No network")
                cont.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK))
                return@suspendCoroutine
            }
            // Copying the token into a local val lets the null check smart-cast it to non-null for
            // the API call below.
            val cvsToken = tokens.cvsToken
            if (cvsToken == null) {
                MyMLogger.e("CVS token is missing")
                cont.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_TOKEN_EXPIRED))
                return@suspendCoroutine
            }

            // The site code and language are read from the culture configuration when the call is
            // made. enqueue returns at once, so the coroutine stays suspended until the callback
            // runs.
            api.getTokens(
                cvsToken,
                culture.siteCode,
                culture.splitLanguage(culture.savedCulture)
            ).enqueue(parseTokensResponse(tokens, cont))
        }

    private fun parseTokensResponse(
        tokens: Tokens,
        cont: Continuation<ResultEvent<Tokens>>,
    ): Callback<AccessTokenV2Success> {
        // Retrofit calls onFailure when no HTTP response arrives, such as on a transport error or
        // a cancelled call, and calls onResponse for any HTTP status.
        return object : Callback<AccessTokenV2Success> {
            override fun onFailure(call: Call<AccessTokenV2Success>, t: Throwable) {
                MyMLogger.e(t, "Failure: ${t.message}")
                cont.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED, t.message))
            }

            override fun onResponse(
                call: Call<AccessTokenV2Success>,
                response: Response<AccessTokenV2Success>,
            ) {
                val resultEvent = when (val errorCode = response.code()) {
                    HTTP_OK -> {
                        // A 200 response can still describe an error. getError returns null when
                        // there is none; otherwise its code and label become the failure.
                        when (val failure = failureHandler.getError(response)) {
                            null -> {
                                // The new Tokens takes both access values from the body but keeps
                                // the caller's cvsToken, so later refreshes reuse the same CVS
                                // token.
                                response.body()?.let {
                                    ResultEvent.Success(
                                        Tokens(
                                            mymAccessToken = it.accessTokenV2Body.mymAccessToken,
                                            customerAtTicket = it.accessTokenV2Body.customerAtTicket,
                                            cvsToken = tokens.cvsToken,
                                        )
                                    )
                                } ?: let {
                                    MyMLogger.e("Body null")
                                    ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
                                }
                            }
                            else -> ResultEvent.Failure(failure.errorCode, failure.errorLabel)
                        }
                    }
                    // A 401 is reported as ERROR_TOKEN_EXPIRED, the same event as a missing CVS
                    // token, so callers can treat both cases alike.
                    HTTP_UNAUTHORIZED -> {
                        MyMLogger.i("refresh MyM AccessToken - Failed: CustomerAt token expired")
                        ResultEvent.Failure(AbstractErrorEvent.ERROR_TOKEN_EXPIRED, "Unauthorized: CustomerAt token expired")
                    }
                    else -> {
                        // everything else means the process failed
                        MyMLogger.i("refresh MyM AccessToken - TokenAuthenticator - Failed: errorCode = $errorCode")
                        // The raw HTTP status becomes the error code; for example, a 500 yields
                        // Failure(500, response message).
                        ResultEvent.Failure(errorCode, response.message())
                    }
                }
                // One resume here covers every branch of the when expression above.
                cont.resume(resultEvent)
            }
        }
    }
}
