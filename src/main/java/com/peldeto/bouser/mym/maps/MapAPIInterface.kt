package com.peldeto.bouser.mym.maps

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service of the geocoding web service (base URL from the MAP_GOOGLEAPIS setting).
 */
interface MapAPIInterface {

    @GET("maps/api/geocode/json")
    suspend fun fetchGeoCodeDetails(@Query("key") key: String, @Query("address") address: String): Response<GeoCodeResponse>
}
