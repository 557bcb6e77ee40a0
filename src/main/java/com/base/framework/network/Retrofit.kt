/*
 * Builds Retrofit service proxies over OkHttp for two back-office API versions and for a maps
 * endpoint. initOkHttpClientBuilder makes the shared base, which the two back-office factories
 * extend with connectivity checks, logging and timeouts; only the V2 one adds token handling. Both
 * back-office clients parse JSON with the shared gson property, while the maps client builds its
 * own simpler chain.
 */
package com.base.framework.network

import android.content.Context

import com.base.authentication.framework.network.TokenAuthenticator
import com.base.domain.repository.ApiLogCallRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.peldeto.bouser.mym.bo.ApiCall
import com.peldeto.bouser.mym.callback.ApiCallLogCallBack
import com.peldeto.bouser.mym.impl.service.ApiCallInterceptor
import com.peldeto.bouser.mym.maps.MapAPIInterface
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.mym.R

import java.util.Date

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Inline with a reified T so T::class.java can name the requested service interface at the call
 * site; the result targets hostV2.
 */
inline fun <reified T> initRetrofitClientV2(
    context: Context,
    boParameters: BoNetworkParameters,
    tokenAuthenticator: TokenAuthenticator,
    cultureService: CultureConfigurationService,
    apiCallLogCallRepository: ApiLogCallRepository,
    sslSocketFactory: SSLSocketFactory?,
    x509TrustManager: X509TrustManager?
): T {

    // The token authenticator is registered twice: as an interceptor on every request and as
    // OkHttp's authenticator, which OkHttp calls when a response demands credentials (HTTP 401).
    // Interceptors run in the order added, so the base builder's header and API-call interceptors
    // run first.
    val httpClient = initOkHttpClientBuilder(
        boParameters, cultureService, apiCallLogCallRepository, sslSocketFactory, x509TrustManager, true
    ).addInterceptor(tokenAuthenticator)
        .authenticator(tokenAuthenticator)
        .addInterceptor(NetworkConnectionInterceptor(context))
        .addInterceptor(loggingInterceptor(context))
        .setupTimeout(boParameters)


    val retrofit = Retrofit.Builder()
        .baseUrl(boParameters.hostV2)
        .client(httpClient.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    return retrofit.create(T::class.java)
}

/**
 * Same chain as the V2 factory minus token handling, with V1 headers and boParameters.host as base
 * URL, returning a BaseRestAPI.
 */
fun initRetrofitClient(
    context: Context, boParameters: BoNetworkParameters,
    cultureService: CultureConfigurationService,
    apiCallLogCallRepository: ApiLogCallRepository,
    sslSocketFactory: SSLSocketFactory?,
    x509TrustManager: X509TrustManager?
): BaseRestAPI {

    val httpClient = initOkHttpClientBuilder(
        boParameters, cultureService, apiCallLogCallRepository, sslSocketFactory, x509TrustManager, false
    ).addInterceptor(NetworkConnectionInterceptor(context))
        .addInterceptor(loggingInterceptor(context))
        .setupTimeout(boParameters)

    val retrofit = Retrofit.Builder()
        .baseUrl(boParameters.host)
        .client(httpClient.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    return retrofit.create(BaseRestAPI::class.java)
}

fun initOkHttpClientBuilder(
    boParameters: BoNetworkParameters,
    cultureService: CultureConfigurationService,
    apiCallLogCallRepository: ApiLogCallRepository,
    sslSocketFactory: SSLSocketFactory?,
    x509TrustManager: X509TrustManager?,
    isApiV2: Boolean
) : OkHttpClient.Builder {
    val httpClient = OkHttpClient().newBuilder()
    // Custom TLS is applied only when both parts are given; with either one null the client keeps
    // OkHttp's default TLS setup.
    if (sslSocketFactory != null && x509TrustManager != null)
        httpClient.sslSocketFactory(sslSocketFactory, x509TrustManager)

    // Restricts negotiation to HTTP/1.1, so HTTP/2 is never used.
    httpClient.protocols(listOf(Protocol.HTTP_1_1))

    if (isApiV2) httpClient.addInterceptor(HeaderInterceptorApiV2(boParameters))
    else httpClient.addInterceptor(HeaderInterceptorApiV1(boParameters))

    // Each ApiCall the interceptor reports goes straight to the repository; the site code is read
    // once, when the builder is made.
    httpClient.addInterceptor(
        ApiCallInterceptor(
            cultureService.getSiteCode(),
            object : ApiCallLogCallBack {
                override fun saveApiLogCall(apiCall: ApiCall) {
                    apiCallLogCallRepository.saveApiLogCall(apiCall)
                }
            })
    )

    return httpClient
}

/**
 * A getter, so each access builds a new Gson. Dates arrive as seconds and are scaled to
 * milliseconds: 1700 becomes Date(1700000). Lenient parsing accepts loosely formed JSON.
 */
val gson: Gson
    get() = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong * 1000) })
        .setLenient()
        .create()

/**
 * Creates an instance of the Retrofit object
 * @param context the current context
 * @param sslSocketFactory the Ssl Socket Factory Certificate
 * @param trustManager the Ssl Trust Manager Certificate
 * @return a MapAPIInterface
 */
fun getMapRetrofitInstance(context: Context, sslSocketFactory: SSLSocketFactory?, trustManager: X509TrustManager?): MapAPIInterface {
    val logging = HttpLoggingInterceptor()
    // The resource flag picks full request and response body logging, or none.
    if (context.resources.getBoolean(R.bool.log_enabled)) {
        logging.level = HttpLoggingInterceptor.Level.BODY
    } else {
        logging.level = HttpLoggingInterceptor.Level.NONE
    }
    val okBuilder = OkHttpClient.Builder()
        .addInterceptor(logging)
    if (sslSocketFactory != null && trustManager != null) {
        okBuilder.sslSocketFactory(sslSocketFactory, trustManager)
    }
    // Uses Gson's default converter, not the shared gson, so the seconds-based Date handling does
    // not apply here.
    val retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(context.getString(R.string.MAP_GOOGLEAPIS))
        .client(okBuilder.build())
        .build()
    return retrofit.create(MapAPIInterface::class.java)
}
