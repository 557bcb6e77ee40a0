package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.RecommendedStationsBodyRequestRP
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.ResultWrapper
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.StationOnAirInfoRp
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.StationRp

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Api interface for RadioPlayer
 *
 */
interface IRadioPlayerApi {
    /**
     * Gets stations list
     *
     * @param url variable part of url
     * @param countryISO_3166 ISO 3166 coutry code
     * @param latlngString comma separated latlng string (ex. 45.78,12.45)
     * @return radio player station [ResultWrapper] with [StationRp]
     */
    @GET
    suspend fun getStations(
        @Url url: String,
        @Query("country") countryISO_3166: String? = null,
        @Query("geo") latlngString: String? = null
    ): ResultWrapper<StationRp?>

    /**
     * Get suggested stations list
     *
     * @param url variable part of url
     * @param body request body with [RecommendedStationsBodyRequestRP]
     * @return radio player station [ResultWrapper] with [StationRp]
     */
    @POST
    suspend fun getRecommendedStations(
        @Url url: String,
        @Body body: RecommendedStationsBodyRequestRP
    ): ResultWrapper<StationRp?>

    /**
     * Gets station on Air info
     *
     * @param url variable part of url
     * @return radio player station on air info [ResultWrapper] with [StationOnAirInfoRp]
     */
    @GET
    suspend fun getStationOnAirInfo(
        @Url url: String
    ): ResultWrapper<StationOnAirInfoRp?>
}
