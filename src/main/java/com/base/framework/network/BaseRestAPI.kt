/*
 * Declares Retrofit endpoints under /api/v1 for dealers, charging FAQ tips and a vehicle's bta
 * contract data: last position, alerts, trips and trip positions. The suspend methods return the
 * raw Response, so callers must check isSuccessful and the BOResponse wrapper themselves, which
 * FailureHandler.getBOError can do. The two methods that return Call send nothing until the caller
 * executes or enqueues them.
 */
package com.base.framework.network

import com.base.data.datasources.boModels.BOResponse
import com.peldeto.bouser.mym.bo.ResponseChargingTip
import com.peldeto.bouser.mym.rest.mapping.Dealer
import com.peldeto.carprotocol.bta.rest.mapping.AlertBTAInformation
import com.peldeto.carprotocol.bta.rest.mapping.BTAPositionTrip
import com.peldeto.carprotocol.bta.rest.mapping.Position
import com.peldeto.carprotocol.bta.rest.mapping.TripsResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BaseRestAPI {

    /**
     * Retrofit leaves a null lcdvs or source out of the query string, while latitude and longitude
     * are written as their Float text.
     */
    @GET("/api/v1/dealers")
    suspend fun getDealerListWithContext(
            @Query("culture") culture: String,
            @Query("latitude") latitude: Float,
            @Query("longitude") longitude: Float,
            @Query("countryApv") countryApv: String,
            @Query("lcdvs") lcdvs: String?,
            @Query("source") source: String?
    ): Response<BOResponse<List<Dealer>>>



    /**
     * The type argument fills the {type} path segment, and the culture goes in the query string.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/v1/user/charging/faq/{type}")
    suspend fun getFaqChargingTips(@Path("type") type: String,
                                   @Query("culture") culture: String,
                                   @Body body: BaseBodyPost
    ): Response<BOResponse<ResponseChargingTip>>


    /**
     * This takes the BaseBodyPost from the bta post package, not the one in this package that the
     * other posts use.
     */
    @POST("/api/v1/user/vehicles/{vin}/contracts/bta/lastposition")
    suspend fun getCarLastPosition(@Path("vin") vin: String,
                                   @Query("culture") culture: String,
                                   @Body bodyPost: com.peldeto.carprotocol.bta.rest.post.BaseBodyPost
    ): Response<BOResponse<Position>>


    @POST("/api/v1/user/vehicles/{vin}/contracts/bta/alerts")
    suspend fun getBTAAlerts(@Path("vin") vin: String,
                             @Query("culture") culture: String,
                             @Query("state") state: Int,
                             @Body body: BaseBodyPost
    ): Response<BOResponse<AlertBTAInformation>>

    /**
     * The from and to timestamps are sent as query values. The order of parameters in the
     * signature has no effect on the URL.
     */
    @POST("/api/v1/user/vehicles/{vin}/contracts/bta/trips")
    fun getBTATrips(@Path("vin") vin: String,
                    @Query("culture") culture: String,
                    @Body body: BaseBodyPost,
                    @Query("from") fromTimestamp: Long,
                    @Query("to") toTimeStamp: Long
    ): Call<BOResponse<TripsResponse>>

    /**
     * Both path placeholders are filled by name, with tripId written as a Long after the vin.
     */
    @POST("/api/v1/user/vehicles/{vin}/contracts/bta/trips/{id}")
    fun getTripPositions(@Path("vin") vin: String,
                         @Path("id") tripId: Long,
                         @Query("culture") culture: String,
                         @Body bodyPost: BaseBodyPost): Call<BOResponse<BTAPositionTrip>>
}
