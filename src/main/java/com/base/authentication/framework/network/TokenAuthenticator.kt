/*
 * Adds authentication to OkHttp requests, acting as both an interceptor and an authenticator.
 * intercept stamps every outgoing request with content type, Source-Agent, Version and, when
 * stored tokens can be read, a token header. After a 401, OkHttp calls authenticate, which
 * refreshes the tokens and returns a retry request carrying the new header, or returns null and
 * may post UserTokenInvalidEvent to force a logout. Both paths take the same lock, so header
 * stamping and token refresh never run at the same time. A successful refresh also reconfigures
 * the authentication manager and records an API log of the failed response.
 */
package com.base.authentication.framework.network

import android.annotation.SuppressLint
import com.base.authentication.domain.entities.Tokens
import com.base.authentication.domain.usecases.GetTokenHeaderUseCase
import com.base.authentication.domain.usecases.GetTokensUseCase
import com.base.authentication.domain.usecases.RefreshTokensUseCase
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.ApiLogCallRepository
import com.base.domain.usecases.ConfigureAuthentManagerUseCase
import com.base.framework.network.BoNetworkParameters
import com.peldeto.bouser.mym.bo.ApiCall
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.userprofile.implementation.event.UserTokenInvalidEvent
import de.greenrobot.event.EventBus
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.java.KoinJavaComponent

class TokenAuthenticator(
    private val refreshTokensUseCase: RefreshTokensUseCase,
    private val getTokensUseCase: GetTokensUseCase,
    private val getTokenHeadersUseCase: GetTokenHeaderUseCase,
    private val culture: CultureConfigurationService,
    private val apiLogCallRepository: ApiLogCallRepository,
    private val eventBus: EventBus,
    private val boParameters: BoNetworkParameters,
    private val logTokenType: String
) : Authenticator, Interceptor {
    /**
     * Resolved lazily from Koin on first access rather than passed to the constructor.
     */
    private val configureAuthentManagerUseCase by KoinJavaComponent.inject<ConfigureAuthentManagerUseCase>(ConfigureAuthentManagerUseCase::class.java)

    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Shared by intercept and authenticate. Concurrent 401s therefore refresh one at a time, and
     * no request picks up headers while a refresh is in progress.
     */
    val lock = ReentrantLock()

    /**
     * This method is triggered when authentication fails. We need to logout in this case (if the nau or the token are expired).
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // runBlocking holds the OkHttp thread until the block finishes, because Authenticator must
        // return the retry request synchronously.
        return runBlocking {
            lock.lock()
            try {
                val quotedRequestURL = response.request.url.toString()

                // A prior 401 means this request was already retried with refreshed tokens and
                // still failed. Returning null stops OkHttp from retrying again, which prevents an
                // endless refresh loop.
                if (response.priorResponse != null &&
                    response.priorResponse?.code == HttpURLConnection.HTTP_UNAUTHORIZED
                ) {
                    MyMLogger.i("refresh $logTokenType AccessToken -  TokenAuthenticator - Failed for $quotedRequestURL: New access token not valid, go to login page")
                    eventBus.post(UserTokenInvalidEvent())
                    return@runBlocking null
                }
                // Only failure codes 401 and 2301 count as a dead session and trigger logout. Any
                // other failure keeps the session, reconfigures the manager and returns null, so
                // the caller receives the original 401.
                val result = refreshTokensUseCase.invoke()
                val refreshTokens =
                    when (result) {
                        is ResultEvent.Success<*> -> {
                            configureAuthentManagerUseCase.invoke(true)
                            saveAPILogs(response)
                            result.value as Tokens
                        }

                        is ResultEvent.Failure -> {
                            /**
                             * nau expiré, logout necessaire
                             */
                            if (result.errorCode == 401 ||
                                result.errorCode == 2301
                            ) {
                                MyMLogger.i("refresh $logTokenType accessToken - TokenAuthenticator - Failed for $quotedRequestURL: token expired, go to login page")
                                eventBus.post(UserTokenInvalidEvent())
                                return@runBlocking null
                            }
                            MyMLogger.i("refresh $logTokenType accessToken - TokenAuthenticator - Failed for $quotedRequestURL: errorCode = ${result.errorCode}")
                            /**
                             * raison autre que le NAU est expiré, ne pas faire un logout!
                             */
                            configureAuthentManagerUseCase.invoke(true)
                            return@runBlocking null
                        }
                    }
                // The retry is built from the failed request, so its method, URL and body are
                // kept. header() replaces any existing content type instead of adding a second
                // one.
                val headerBuilder =
                    response
                        .request
                        .newBuilder()
                        .header(HEADER_CONTENTTYPE, HEADER_VAL_CONTENTTYPE)
                setTokenHeader(headerBuilder, refreshTokens).build()
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * The use case turns the tokens into a header name and value. Removing before adding leaves
     * exactly one header with that name. When the pair is null, the builder comes back unchanged
     * and the request has no token header.
     */
    private fun setTokenHeader(
        headerBuilder: Request.Builder,
        refreshTokens: Tokens
    ): Request.Builder {
        val pair = getTokenHeadersUseCase.invoke(refreshTokens)
        pair?.let {
            headerBuilder.removeHeader(pair.first)
            headerBuilder.addHeader(pair.first, pair.second)
        }

        return headerBuilder
    }

    @SuppressLint("LogNotTimber")
    override fun intercept(chain: Interceptor.Chain): Response {
        return runBlocking {
            // The lock is held only while the request is built. It is released before
            // chain.proceed, so a slow network call does not block other threads from building
            // requests or refreshing tokens.
            lock.lock()
            val request = try {
                val req = chain.request()

                val headerBuilder =
                    req
                        .newBuilder()
                        .header(HEADER_CONTENTTYPE, HEADER_VAL_CONTENTTYPE)
                        .header("Source-Agent", "App-Android")
                        .header("Version", boParameters.appVersion)
                // If the tokens cannot be read, the request still goes out with only the fixed
                // headers. The server's 401 then leads to authenticate.
                when (val res = getTokensUseCase.invoke()) {
                    is ResultEvent.Success<*> -> {
                        setTokenHeader(
                            headerBuilder,
                            res.value as Tokens
                        )
                    }

                    else -> {}
                }
                headerBuilder.build()
            } finally {
                lock.unlock()
            }
            chain.proceed(request)
        }
    }

    @SuppressLint("LogNotTimber")
    private fun saveAPILogs(response: Response) {
        val timestamp = System.nanoTime()
        // The pattern puts a literal "à" between the day/month/year date and the 24-hour time.
        val formatter = SimpleDateFormat("dd/MM/yyyy \u00e0 HH:mm")
        //get current date time with Date()
        val dateTimeCurrent = formatter.format(Date())
        val requestUrl = response.request.url.toString()
        val methode = response.request.method
        val code = response.code.toString()
        val siteCode =
            culture.siteCode.toString()
        val header = "siteCode : $siteCode"
        // Reading a clone of the source's buffer leaves the response body unconsumed. It only
        // captures bytes already buffered. A missing body gives null, and toString on the next
        // line turns that into the text "null".
        val body = response.body?.source()?.buffer?.clone()?.readString(Charset.forName("UTF-8"))
        val responseCorps = body.toString()
        // This elapsed time covers only the work done in this method since the timestamp was
        // taken.
        val tempsRéponse =
            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timestamp)

        apiLogCallRepository.saveApiLogCall(
            ApiCall(
                dateTimeCurrent,
                requestUrl,
                methode,
                code,
                tempsRéponse,
                header,
                responseCorps
            )
        )
    }
}
