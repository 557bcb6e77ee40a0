package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.basics_common.commons.manager.UrlsManager
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.interceptor.HeaderAuthInterceptor
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.RecommendedStationsBodyRequestRP
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.ResultWrapper
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.StationOnAirInfoRp
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.StationRp

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * NetworkProvider for RadioPlayer
 *
 * @property defaultDispatcher coroutine dispatcher for network methods calling
 */
class RadioPlayerNetworkProvider(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * OkHttp client lazy init
     */
    private val client: OkHttpClient by lazy {
        // Interceptors run in the order added, so the logging interceptor sees the headers added
        // by HeaderAuthInterceptor.
        OkHttpClient()
            .newBuilder()
            .writeTimeout(40, TimeUnit.SECONDS)
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .addInterceptor(HeaderAuthInterceptor())
            .addInterceptor(HttpLoggingInterceptor()
                .apply {
                    // At NONE the logging interceptor logs nothing.
                    level = HttpLoggingInterceptor.Level.NONE
                })
            .build()
    }

    /**
     * Api interface generated using retrofit lazy init
     */
    private val radioPlayerApi: IRadioPlayerApi by lazy {
        // KotlinJsonAdapterFactory lets Moshi build Kotlin model classes by reflection, using
        // their constructor defaults.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        // Every endpoint passes its full address through @Url, and an absolute @Url replaces this
        // base entirely. Retrofit still needs some base URL, or build() throws.
        Retrofit.Builder()
            .baseUrl("https://notrequired")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(IRadioPlayerApi::class.java)
    }

    /**
     * Gets stations from radio player
     *
     * @param countryISO_3166 ISO 3166 country
     * @param latlngString comma separated lat lon (ex. 45.12,13.31)
     * @return radio player [ResultWrapper] with [StationRp]
     */
    suspend fun getStations(
        countryISO_3166: String? = null,
        latlngString: String? = null
    ): ResultWrapper<StationRp?> = withContext(context = defaultDispatcher) {
        // Retrofit leaves out a query parameter whose value is null, so either filter can be
        // skipped.
        radioPlayerApi.getStations(
            url = UrlsManager.getUrlString("radioStations"),
            countryISO_3166 = countryISO_3166,
            latlngString = latlngString
        )
    }

    /**
     * Gets suggested stations list
     *
     * @param countryISO_3166 ISO 3166 country
     * @param rpuid user id to  customize suggestions
     * @param factorList list of factors settings to customize suggestions
     * @return radio player [ResultWrapper] with [StationRp]
     */
    suspend fun getRecommendedStations(
        countryISO_3166: String? = null,
        rpuid: String? = null,
        factorList: List<String>,
        latitude: Double? = null,
        longitude: Double? = null
    ): ResultWrapper<StationRp?> = withContext(context = defaultDispatcher) {
        // A null country is sent as an empty string rather than left out. Null rpuid, latitude and
        // longitude are passed through unchanged.
        radioPlayerApi.getRecommendedStations(
            url = UrlsManager.getUrlString("radioRecommendations"),
            body = RecommendedStationsBodyRequestRP(
                countryISO_3166 ?: "",
                factorList,
                latitude,
                longitude,
                rpuid
            )
        )
    }

    /**
     * Gets on air info for provided station
     *
     * @param stationId radio player station Id
     * @return radio player [ResultWrapper] with [StationOnAirInfoRp]
     */
    suspend fun getStationOnAirInfo(
        stationId: String
    ): ResultWrapper<StationOnAirInfoRp?> =
        withContext(context = defaultDispatcher) {
            // @Url takes the whole address, so the station id is put into the template by plain
            // text replacement of every "{stationId}", with no URL encoding.
            radioPlayerApi.getStationOnAirInfo(
                url = UrlsManager.getUrlString("radioOnAir")
                    .replace("{stationId}", stationId)
            )
        }
}
