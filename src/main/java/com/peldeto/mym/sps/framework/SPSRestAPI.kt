/*
 * Declares the Retrofit endpoints for shop recommendations, for on-air data of given stations and
 * for the station list of a country. Each is a suspend call that returns the decoded body as an
 * untyped map, so callers pick out fields themselves.
 */
package com.peldeto.mym.sps.framework

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SPSRestAPI {
    @GET("/shop/v1/recommendations")
    suspend fun getSPSRecommendations(@Query("rpuid") rpuid: String?,
                                      @Query("country") country: String,
                                      @Query("factors") factors: String,
                                      @Query("longitude") longitude: String?,
                                      @Query("latitude") latitude: String?): Map<String, Any>

    /**
     * rpuids is placed in the path and URL-encoded by default.
     */
    @GET("/shop/v1/stations/{rpuids}/onair")
    suspend fun getSPSOnAirStation(@Path("rpuids") rpuids: String): Map<String, Any>

    @GET("/shop/v1/stations")
    suspend fun getSPSStations(@Query("country") country: String): Map<String, Any>

}
