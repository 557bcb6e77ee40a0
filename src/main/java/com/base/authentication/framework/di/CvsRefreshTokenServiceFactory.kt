/*
 * Builds the Retrofit service for RefreshTokenWithCVSRestToken on its own OkHttp client. The
 * client starts from the shared builder (culture configuration, API call logging, SSL socket
 * factory and trust manager) and adds the token authenticator registered as
 * "tokenAuthenticatorForCVSToken". It then adds connection and logging interceptors and applies
 * timeouts from BoNetworkParameters. Those same parameters also give the base URL.
 */
package com.base.authentication.framework.di

import android.app.Application
import android.content.Context
import com.base.authentication.framework.network.RefreshTokenWithCVSRestToken
import com.base.authentication.framework.network.TokenAuthenticator
import com.base.domain.repository.ApiLogCallRepository
import com.base.framework.network.BoNetworkParameters
import com.base.framework.network.NetworkConnectionInterceptor
import com.base.framework.network.gson
import com.base.framework.network.initOkHttpClientBuilder
import com.base.framework.network.loggingInterceptor
import com.base.framework.network.setupTimeout
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * OkHttp runs application interceptors in the order they are added, so the CVS token interceptor
 * sees each request before the connectivity check and the logger. Retrofit rejects a hostV2 base
 * URL whose path does not end with a slash, which makes this lambda throw when it is resolved.
 */
internal val CvsRefreshTokenServiceFactory = { scope: Scope, _: ParametersHolder ->
    val application: Application = scope.androidApplication()
    val authenticator = scope.get<TokenAuthenticator>(named("tokenAuthenticatorForCVSToken"))
    val parameters = scope.get<BoNetworkParameters>()
    val context: Context = application
    /**
     * Create the OkHttp client; the CVS token authenticator acts both as interceptor and as authenticator.
     */
    val client = setupTimeout(
        initOkHttpClientBuilder(
            parameters,
            scope.get<CultureConfigurationService>(),
            scope.get<ApiLogCallRepository>(),
            scope.get<SSLSocketFactory>(),
            scope.get<X509TrustManager>(),
            true
        )
            .addInterceptor(authenticator)
            .authenticator(authenticator)
            .addInterceptor(NetworkConnectionInterceptor(context))
            .addInterceptor(loggingInterceptor(context)),
        parameters
    ).build()
    /**
     * Create the service used to refresh the CVS token.
     */
    val retrofit = Retrofit.Builder()
        .baseUrl(parameters.hostV2)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
    retrofit.create(RefreshTokenWithCVSRestToken::class.java)
}
