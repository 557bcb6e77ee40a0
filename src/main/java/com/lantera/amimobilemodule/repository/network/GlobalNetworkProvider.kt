/*
 * Fetches shared content (global timestamps, a label bundle and the supported vehicles) from the
 * common folder of the current environment's content bucket. A Retrofit client, built lazily on
 * the first call, turns each ICMSCommonApi request into a parsed object. Each public suspend
 * method runs its request on the injected dispatcher.
 */
package com.lantera.amimobilemodule.repository.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.model.app.ExternalAppBundleAdapter
import com.lantera.amimobilemodule.model.config.VehiclesSupported
import com.lantera.amimobilemodule.repository.network.utils.NetworkUtils
import com.lantera.amimobilemodule.repository.utils.JSONObjectAdapter
import com.lantera.amimobilemodule.tool_languagemanagement.common.model.LabelBundle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class GlobalNetworkProvider(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    private val client: OkHttpClient by lazy {
        OkHttpClient().newBuilder().apply {
            addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        }.build()
    }

    /**
     * Built once, on first use, so the environment folder is read only at that moment; a later
     * change of environment needs a new provider instance.
     */
    private val cmsCommonApi by lazy {
        Retrofit.Builder()
            .baseUrl(getBucketUrl())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().apply {
                add(JSONObjectAdapter)
                add(ExternalAppBundleAdapter())
                // Added last so that the JSONObject and bundle adapters above take precedence,
                // with reflection as the fallback for any other Kotlin type.
                addLast(KotlinJsonAdapterFactory())
            }.build()))
            .client(client)
            .build()
            .create(ICMSCommonApi::class.java)
    }

    suspend fun getGlobalTimestamp(): Map<String, Long> = withContext(defaultDispatcher) { cmsCommonApi.getGlobalTimestamp() }
    suspend fun getLabels(): LabelBundle = withContext(defaultDispatcher) { cmsCommonApi.getLabels() }
    suspend fun getVehicles(): VehiclesSupported = withContext(defaultDispatcher) { cmsCommonApi.getVehicles() }

    private fun getBucketUrl(): String {
        val env = NetworkUtils.getEnvironmentFolder()
        // The environment folder is joined straight onto the host with no separator, and the
        // trailing slash lets Retrofit resolve the relative @GET paths.
        return "https://content-bucket.example/${env}common/"
    }

}
