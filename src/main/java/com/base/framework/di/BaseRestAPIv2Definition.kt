/*
 * Assembles the BaseRestAPIv2 Retrofit service. It starts from the shared OkHttp builder in its v2
 * mode and adds a named token authenticator plus connectivity and logging interceptors. Timeouts
 * come from BoNetworkParameters, and Retrofit is pointed at hostV2 with the shared Gson converter.
 */
package com.base.framework.di

import android.content.Context
import com.base.authentication.framework.network.TokenAuthenticator
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.BoNetworkParameters
import com.base.framework.network.NetworkConnectionInterceptor
import com.base.framework.network.gson
import com.base.framework.network.initOkHttpClientBuilder
import com.base.framework.network.loggingInterceptor
import com.base.framework.network.setupTimeout
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val BaseRestAPIv2Definition: Definition<BaseRestAPIv2> =
    {
        val context = androidApplication() as Context
        val boNetworkParameters: BoNetworkParameters = get()
        val tokenAuthenticatorLogic: TokenAuthenticator = get(named("tokenAuthenticatorForMYMToken"))
        val clientV2 = initOkHttpClientBuilder(
                boParameters = boNetworkParameters,
                cultureService = get(),
                apiCallLogCallRepository = get(),
                sslSocketFactory = get(),
                x509TrustManager = get(),
                isApiV2 = true
            )
            .addInterceptor(tokenAuthenticatorLogic)
            .authenticator(tokenAuthenticatorLogic)
            .addInterceptor(NetworkConnectionInterceptor(context))
            .addInterceptor(loggingInterceptor(context))
            .setupTimeout(boNetworkParameters)
            .build()
        val retrofitV2 = Retrofit.Builder()
            .baseUrl(boNetworkParameters.hostV2)
            .client(clientV2)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        retrofitV2.create(BaseRestAPIv2::class.java)
    }
