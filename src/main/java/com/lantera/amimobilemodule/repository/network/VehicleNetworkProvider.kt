/*
 * Fetches a brand's timestamps, raw configuration and external app bundle from that brand's folder
 * in the environment's content bucket. It builds its own OkHttpClient and Retrofit instance,
 * lazily on the first call. Each suspend method runs its ICMSVehicleApi request on the injected
 * dispatcher.
 */
package com.lantera.amimobilemodule.repository.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.model.app.ExternalAppBundle
import com.lantera.amimobilemodule.model.app.ExternalAppBundleAdapter
import com.lantera.amimobilemodule.repository.network.utils.NetworkUtils
import com.lantera.amimobilemodule.repository.utils.JSONObjectAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class VehicleNetworkProvider(
    private val bucketBrandFolder: String,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val client: OkHttpClient by lazy {
        OkHttpClient().newBuilder().apply {
            addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        }.build()
    }

    /**
     * Created on first access from the brand folder and the environment as they are at that
     * moment; each provider instance keeps that base URL for its whole lifetime.
     */
    private val cmsVehicleApi by lazy {
        Retrofit.Builder()
            .baseUrl(getVehicleBucketUrl())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().apply {
                add(JSONObjectAdapter)
                add(ExternalAppBundleAdapter())
                addLast(KotlinJsonAdapterFactory())
            }.build()))
            .client(client)
            .build()
            .create(ICMSVehicleApi::class.java)
    }

    suspend fun getTimestamp(): Map<String, Long> = withContext(defaultDispatcher) { cmsVehicleApi.getTimestamp() }
    suspend fun getConfiguration(): JSONObject = withContext(defaultDispatcher) { cmsVehicleApi.getConfiguration() }
    suspend fun getApps(): ExternalAppBundle = withContext(defaultDispatcher) { cmsVehicleApi.getApps() }

    private fun getVehicleBucketUrl(): String {
        val env = NetworkUtils.getEnvironmentFolder()
        // For a brand folder "x", the base URL ends in the environment folder followed by "x/";
        // Retrofit needs that trailing slash so that relative paths such as "apps.json" are
        // appended after it.
        return "https://content-bucket.example/${env}${bucketBrandFolder}/"
    }

}
