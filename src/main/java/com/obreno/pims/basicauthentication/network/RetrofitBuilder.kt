/*
 * Assembles an OkHttp client, then a Gson instance, then the Retrofit instance that uses both;
 * each call to create builds new ones, so no client or Gson is shared between instances.
 */
package com.obreno.pims.basicauthentication.network

import android.content.Context
import com.google.gson.GsonBuilder
import com.obreno.pims.basicauthentication.network.interceptor.ConnectivityInterceptor
import com.obreno.pims.basicauthentication.utils.jsonAdapter.AndroidExclusionStrategy
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit instance of the authentication server apis: calls fail fast without
 * connectivity, bodies are read with Gson and service functions return NetworkResponse.
 */
internal object RetrofitBuilder {

    private const val TIMEOUT_SECONDS = 30L

    fun create(context: Context, baseUrl: HttpUrl): Retrofit {
        // The interceptor gets the application context, never the passed one, so a short-lived
        // context is not held by the client.
        val client = OkHttpClient.Builder()
            .addInterceptor(ConnectivityInterceptor(context.applicationContext))
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        val gson = GsonBuilder()
            .setExclusionStrategies(AndroidExclusionStrategy())
            .create()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
