package com.lantera.amimobilemodule.tool_widgetcomponents.repository.network

import com.lantera.amimobilemodule.basics_common.commons.manager.UrlsManager
import com.lantera.amimobilemodule.tool_widgetcomponents.model.weather.WeatherResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Calls the weather service, whose address comes from the configuration's urls (key
 * [URL_KEY]).
 */
class WeatherNetworkProvider(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    companion object {
        const val URL_KEY = "weather"
    }

    internal interface IWeatherApi {
        @GET
        suspend fun getWeather(
            @Url url: String,
            @Query("lat") latitude: Double,
            @Query("lon") longitude: Double,
            @Query("units") units: String = "metric",
        ): Response<WeatherResponse>
    }

    private val api: IWeatherApi by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        // Every call passes its full address through @Url, so the base is never used.
        Retrofit.Builder()
            .baseUrl("https://notrequired")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(IWeatherApi::class.java)
    }

    /** Current weather at the given place. */
    suspend fun getWeatherInfo(latitude: Double, longitude: Double): Response<WeatherResponse> =
        withContext(defaultDispatcher) {
            api.getWeather(UrlsManager.getUrlString(URL_KEY), latitude, longitude)
        }
}
