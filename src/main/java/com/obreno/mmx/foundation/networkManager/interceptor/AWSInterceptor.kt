/*
 * An OkHttp interceptor that prepares each request according to the token type that getTokenType
 * reads from it. For AWS tokens it blocks on the session manager to get credentials, adds common
 * headers and the session token, and signs the request. If the response is forbidden, it refreshes
 * the credentials once and resends a re-signed copy. Not-connected requests get the headers and
 * API key but no signature, None requests are passed through clean, and every other request is
 * forwarded unchanged.
 */
package com.obreno.mmx.foundation.networkManager.interceptor

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.injectBody
import com.obreno.mmx.foundation.extensions.isForbidden
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.Utils
import com.obreno.mmx.foundation.tools.signer.sign
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.AWSCredentialsResponse
import java.io.IOException
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * The API key and the AWS credentials both come from sessionManager. The application name and
 * version become the x-clientapp headers on every request this class rewrites.
 */
class AWSInterceptor(
    internal val sessionManager: IUserSessionManager,
    private val applicationName: String,
    private val applicationVersion: String
) : TokenInterceptor() {

    companion object {
        // For Date time stamping ( ISO8601 format )
        private const val TIME_PATTERN = "yyyyMMdd'T'HHmmss'Z'"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        PIMSLogger.v("")
        val request = chain.request()

        // The branch is chosen by getTokenType. Only the two AWS kinds carry an FCAApiKey, which
        // is forwarded as tokenType.type.
        return when (val tokenType = getTokenType(request)) {
            is TokenType.AWSToken -> interceptAWSToken(chain, request, tokenType.type)
            is TokenType.NotConnectedAWSToken -> interceptNotConnectedToken(chain, request, tokenType.type)
            TokenType.None -> chain.proceed(clean(request))
            else -> chain.proceed(request)
        }
    }

    private fun interceptNotConnectedToken(chain: Interceptor.Chain, request: Request, type: FCAApiKey?): Response {
        PIMSLogger.v("")
        // The TOKEN_TYPE and execute-api headers are stripped from the copy before it is sent.
        val builder = request.newBuilder()
            .removeHeader("TOKEN_TYPE")
            .removeHeader("execute-api")

        // A null type adds no x-api-key header, because addRequiredHeaders skips a null key.
        val baseRequest = addRequiredHeaders(builder, request.url.host, applicationName, applicationVersion, type?.value(sessionManager.getUserSession()))
            .build()
        PIMSLogger.d("AWS => $baseRequest")

        return chain.proceed(clean(baseRequest))
    }

    private fun interceptAWSToken(
        chain: Interceptor.Chain,
        request: Request,
        type: FCAApiKey?
    ): Response {
        PIMSLogger.v("")
        // This blocks the calling OkHttp thread until the session manager's callback delivers a
        // result.
        val awsCredentials = getAWSCredentials()
        PIMSLogger.d(awsCredentials::class.java.simpleName)
        val builder = request.newBuilder()
            .removeHeader("TOKEN_TYPE")
            .removeHeader("execute-api")

        val baseBuilder = addRequiredHeaders(
            builder,
            request.url.host,
            applicationName,
            applicationVersion,
            type?.value(sessionManager.getUserSession())
        )

        return when (awsCredentials) {
            is AWSCredentialsResponse.Failure -> chain.proceed(clean(baseBuilder.build()))
            is AWSCredentialsResponse.Success -> {
                val credential = awsCredentials.credentials
                // The service code is the text before the first colon of identityId. For example,
                // "abc:def" gives "abc", and a missing credential or id gives "".
                val serviceCode = credential?.identityId?.split(":")?.firstOrNull() ?: ""

                val baseRequest =
                    addSessionTokenHeader(baseBuilder, credential?.sessionToken).build()
                PIMSLogger.d("AWS => $baseRequest")

                // This reads the original request, because the builder copy has already had
                // execute-api removed. When the header is absent, "execute-api" is used.
                val executeApi = request.header("execute-api") ?: "execute-api"

                val signedRequest = baseRequest.sign(
                    serviceCode,
                    executeApi,
                    credential?.accessKeyId,
                    credential?.secretKey
                )

                PIMSLogger.d("request: $signedRequest")

                val initialResponse = chain.proceed(signedRequest)
                // The body is read once into cachedBodyString so that isForbidden can inspect it.
                // The response that is returned is then built through injectBody from that string.
                val cachedResponse = CachingResponseBody(initialResponse.body!!)
                val cachedBodyString = cachedResponse.string()

                if (initialResponse.isForbidden(cachedBodyString)) {
                    // If the request fails because of an expired token, refresh token
                    PIMSLogger.w("Received 403-Forbidden, refreshing AWSToken")
                    // Credentials are refreshed only while retryCount is below 1, which allows at
                    // most one refresh-and-resend per request.
                    if (retryCount(initialResponse) < 1) {
                        try {
                            when (val refreshCredentials = refreshAWSCredentials()) {
                                is AWSCredentialsResponse.Failure -> {
                                    refreshCredentials.error.wLog()
                                    initialResponse.injectBody("security token included in the request is expired")
                                }
                                is AWSCredentialsResponse.Success -> {
                                    "Success of Refresh AWS Token".dLog()
                                    // The first response is closed before chain.proceed is called
                                    // again, so its resources are released before the retry.
                                    initialResponse.close()
                                    val refreshed = refreshCredentials.credentials
                                    val retryResponse = retry(
                                        initialResponse.request,
                                        refreshed?.sessionToken ?: ""
                                    )
                                        ?.sign(
                                            refreshed?.identityId?.split(":")?.firstOrNull() ?: "",
                                            executeApi,
                                            refreshed?.accessKeyId,
                                            refreshed?.secretKey
                                        )
                                        ?.let(chain::proceed)
                                    retryResponse ?: initialResponse.injectBody(cachedBodyString)
                                }
                            }
                        } catch (e: TimeoutCancellationException) {
                            // A refresh that times out is logged and does not propagate.
                            PIMSLogger.w("Refresh AWSToken failed: ${e.localizedMessage ?: ""}")
                            initialResponse
                        }
                    } else initialResponse.injectBody(cachedBodyString)
                } else initialResponse.injectBody(cachedBodyString)
            }
        }
    }

    /**
     * The new token replaces the old one, and xInternalRetryCount is dropped. The caller re-signs
     * the result, since any header change invalidates the earlier signature.
     */
    override fun retry(request: Request, token: String): Request? =
        if (canRetryRequest(request, token)) {
            request.newBuilder()
                .removeHeader("x-amz-security-token")
                .removeHeader("xInternalRetryCount")
                .addHeader("x-amz-security-token", token)
                .build()
        } else {
            null
        }

    /**
     * This is true only when a security token header exists and its first value differs from the
     * new token.
     */
    override fun canRetryRequest(request: Request, token: String): Boolean =
        request.headers("x-amz-security-token").isNotEmpty() && request.headers("x-amz-security-token")[0] != token

    /**
     * This turns the callback-based credential lookup into a blocking call on the IO dispatcher.
     * The isActive checks ignore a callback that arrives after the coroutine was cancelled.
     */
    private fun getAWSCredentials(): AWSCredentialsResponse {
        return runBlocking {
            withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { continuation ->
                    sessionManager.getAWSCredentials { awsCredentials ->
                        when (awsCredentials) {
                            is AWSCredentialsResponse.Success -> {
                                if (continuation.isActive) continuation.resume(awsCredentials)
                            }
                            is AWSCredentialsResponse.Failure -> {
                                if (continuation.isActive) continuation.resume(awsCredentials)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This is the same callback-to-blocking bridge as getAWSCredentials, but it asks the session
     * manager to refresh the credentials instead of reading them.
     */
    private fun refreshAWSCredentials(): AWSCredentialsResponse {
        return runBlocking {
            withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { continuation ->
                    sessionManager.refreshAWSCredentials { awsCredentials ->
                        when (awsCredentials) {
                            is AWSCredentialsResponse.Success -> continuation.resume(awsCredentials)
                            is AWSCredentialsResponse.Failure -> continuation.resume(awsCredentials)
                        }
                    }
                }
            }
        }
    }

    @Suppress("LongParameterList")
    private fun addRequiredHeaders(
        builder: Request.Builder,
        host: String,
        applicationName: String,
        applicationVersion: String,
        apiKey: String?
    ): Request.Builder {
        // header() replaces any existing value, so a request that already has these names ends up
        // with a single value for each.
        builder.header("x-amz-date", getAWSDateTimeStamp())
        builder.header("host", host)
        builder.header("x-clientapp-name", applicationName)
        builder.header("x-clientapp-version", applicationVersion)
        builder.header("x-originator-type", "app")
        // clientrequestid and requestId are regenerated on every call, so a re-signed retry still
        // carries the values set on the first pass.
        builder.header("clientrequestid", Utils.generateClientRequestId())
        builder.header("x-os-type", "Android")
        builder.header("Content-Type", "application/json")
        builder.header("requestId", Utils.generateRandomHexString(16))

        apiKey?.let { builder.header("x-api-key", it) }

        return builder
    }

    private fun addSessionTokenHeader(builder: Request.Builder, sessionToken: String?): Request.Builder {
        // A null or blank token adds no header. In that case canRetryRequest later returns false
        // and no refresh retry is sent.
        if (!sessionToken.isNullOrBlank()) builder.header("x-amz-security-token", sessionToken)
        return builder
    }

    private fun getAWSDateTimeStamp(): String {
        // The time is formatted in GMT with the en_US_POSIX locale, so the digits stay ASCII
        // whatever the device locale. The result is an eight-digit date, a literal T, a six-digit
        // time and a literal Z.
        return ZonedDateTime.now(ZoneId.of("GMT"))
            .format(DateTimeFormatter.ofPattern(TIME_PATTERN, Locale("en", "US", "POSIX")))
    }
}
