/*
 * Declares Retrofit endpoints under the /me, /car, /shop and /settings prefixes. They cover the
 * user account, vehicles and orders, contracts, maintenance, alerts, favourite dealer, assistance,
 * EV routing and settings. Most methods are suspend and return a raw Response wrapping BOResponse,
 * which FailureHandler.getBOError can turn into a failure on an HTTP error or a non-empty errors
 * map. getVehiclesV2 returns its body type unwrapped. getInfoForAssistance and getSettings return
 * a Call that does nothing until the caller executes or enqueues it. Retrofit drops null query
 * arguments from the URL, so optional filters can be passed as null.
 */
package com.base.framework.network

import com.base.data.datasources.boModels.AddVehicleV2BodyPost
import com.base.data.datasources.boModels.Assistance
import com.base.data.datasources.boModels.AssistanceBodyPost
import com.base.data.datasources.boModels.BOResponse
import com.base.data.datasources.boModels.ContractV2
import com.base.data.datasources.boModels.GetVinBodyPost
import com.base.data.datasources.boModels.RemoteVehicleInformationBO
import com.base.data.datasources.boModels.SettingsBO
import com.base.data.datasources.boModels.SkipAlertRequestBody
import com.base.data.datasources.boModels.UpdateVehicleBodyPost
import com.base.data.datasources.boModels.UserInfoV2
import com.base.data.datasources.boModels.UserVehicleV2Success
import com.base.data.datasources.boModels.Vin
import com.base.domain.entities.CGUConfirmBodyPost
import com.base.domain.entities.CGUConfirmResult
import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.entities.GetAlerts
import com.base.domain.entities.LoyaltyContentResponse
import com.base.domain.entities.MaintenancePCDRequestBody
import com.base.domain.entities.MapSoftUpdateResponse
import com.base.domain.entities.PLPResponse
import com.base.domain.entities.PLPTermsAndConditionsConfirmBodyPost
import com.base.domain.entities.PreferredDealerBodyPost
import com.base.domain.entities.SkipAlertAPIResponse
import com.base.domain.entities.UpdateMaintenanceBody
import com.peldeto.bouser.mym.bo.WhatsNewData
import com.peldeto.bouser.mym.rest.mapping.GetMaintenanceInfo
import com.peldeto.bouser.mym.rest.mapping.OperationForfait
import com.peldeto.bouser.mym.rest.mapping.SimpleResponse
import com.peldeto.bouser.mym.rest.mapping.UserVehicle

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BaseRestAPIv2 {

    @POST("/me/v1/user/vehicles/add")
    suspend fun addVehicleV2(@Body addVehicleV2BodyPost: AddVehicleV2BodyPost): Response<BOResponse<Boolean>>

    /**
     * refreshSamsCache travels as a request header, written as its Int value. The vin fills the
     * path, and the three strings go to the query.
     */
    @GET("/shop/v1/contracts/{vin}")
    suspend fun getContracts(@Path("vin") vin: String,
                             @Query("site_code") site_code: String,
                             @Query("language") language: String,
                             @Query("culture") culture: String,
                             @Header("refresh-sams-cache") refreshSamsCache: Int):Response<BOResponse<ContractV2>>

    @DELETE("/me/v1/vehicle/{vin}")
    suspend fun deleteVehicle(@Path("vin") vin: String): Response<BOResponse<Boolean>>

    /**
     * The language query value comes from the argument named culture. The reply carries the edited
     * UserVehicle.
     */
    @PUT("/me/v1/user/vehicles/{vin}/edit")
    suspend fun updateVehicleInfo(@Path("vin") vin: String?,
                                  @Query("language") culture: String,
                                  @Body body: UpdateVehicleBodyPost?): Response<BOResponse<UserVehicle>>

    @POST("/car/v1/rsa/assistance")
    suspend fun sendInfoForAssistance(@Body rsaRequestBody: AssistanceBodyPost?): Response<BOResponse<Assistance>>

    /**
     * Unlike sendInfoForAssistance, this returns a Call, so the request is sent only when the
     * caller runs it.
     */
    @GET("/car/v1/rsa/assistance/{id}")
    fun getInfoForAssistance(@Path("id") id: String): Call<BOResponse<Assistance>>

    /**
     * This uses the same path as the getAlerts overload at the end of the interface, but sends no
     * page_source query.
     */
    @GET("/shop/v1/alerts")
    suspend fun getAlerts(): Response<BOResponse<GetAlerts>>

    /**
     * The alert id fills the path, and SkipAlertRequestBody is sent as the body of a PUT.
     */
    @PUT("/shop/v1/alerts/{alertId}")
    suspend fun skipAlerts(@Path("alertId") alertId: String, @Body skipAlertRequestBody: SkipAlertRequestBody): Response<BOResponse<SkipAlertAPIResponse>>

    /**
     * rrdi and siteGeo default to null, so a call that omits them sends neither query parameter.
     * The MaintenancePCDRequestBody is still required.
     */
    @POST("/car/v1/user/vehicles/{vin}/maintenance")
    suspend fun getMaintenance(@Path("vin") vin: String, @Query("rrdi") rrdi: String? = null,
                               @Query("siteGeo") siteGeo: String? = null, @Body body: MaintenancePCDRequestBody): Response<BOResponse<GetMaintenanceInfo>>


    /**
     * type defaults to null and is then left out of the query. The reply wraps a single
     * GetMaintenanceInfo.Performed rather than the whole maintenance info.
     */
    @POST("/car/v1/user/vehicles/{vin}/maintenance_performed")
    suspend fun updateMaintenance(@Path("vin") vin: String, @Query("type") type: String? = null, @Body body: UpdateMaintenanceBody): Response<BOResponse<GetMaintenanceInfo.Performed>>

    /**
     * Removal is a POST to a /remove sub-path carrying the mid, not a DELETE. A null type is left
     * out of the query.
     */
    @POST("/car/v1/user/vehicles/{vin}/maintenance_performed/{mid}/remove")
    suspend fun removeMaintenance(@Path("vin") vin: String, @Path("mid") mid: String? = null, @Query("type") type: String? = null): Response<BOResponse<SimpleResponse>>

    @POST("/me/v1/user_data/favorite_dealer")
    suspend fun addPreferredDealer(@Body body: PreferredDealerBodyPost): Response<BOResponse<Boolean>>

    /**
     * This shares the path of addPreferredDealer but takes no argument, so the DELETE names no
     * dealer.
     */
    @DELETE("/me/v1/user_data/favorite_dealer")
    suspend fun removePreferredDealer(): Response<BOResponse<Boolean>>

    /**
     * cgu, vin and oid are omitted from the URL when null; the user is found by vin or by
     * oid (an order), never both.
     */
    @GET("/me/v1/user")
    suspend fun getUser(@Header("refresh-sams-cache") refreshSamsCache: Int,
                  @Query("language") language: String,
                  @Query("vin") vin:String?,
                  @Query("cgu") timestampCGUValidation: Long?,
                  @Query("oid") oid:String?): Response<BOResponse<UserInfoV2>>


    /**
     * Path values are bound by placeholder name, so {siteGeo} is filled from site_code and {vin}
     * from vin whatever their order. age and distance are sent as plain integers.
     */
    @GET("car/v1/vehicle/{vin}/packages/{siteGeo}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    suspend fun getOperations(@Path("siteGeo") site_code: String?,
                              @Path("vin") vin: String?,
                              @Query("language") language: String?,
                              @Query("age") age: Int,
                              @Query("distance") distance: Int): Response<BOResponse<OperationForfait>>

    /**
     * This posts to the same endpoint as confirmPLPTermsAndConditions, but adds site_code,
     * language and culture to the query and expects a CGUConfirmResult reply.
     */
    @POST("me/v1/user/cgu/confirm")
    suspend fun cguConfirm(@Body body: CGUConfirmBodyPost, @Query("site_code") site_code: String,
                           @Query("language") language: String,
                           @Query("culture") culture: String): Response<BOResponse<CGUConfirmResult>>

    /**
     * Both query values are nullable and left out when null. The language value comes from the
     * argument named culture.
     */
    @GET("/shop/v1/loyalty_content")
    suspend fun getLoyaltyContentAllServicesData(@Query("type") type: String?,
                                                 @Query("language") culture: String?): Response<BOResponse<LoyaltyContentResponse>>


    /**
     * Only the vin in the path is sent. The reply wraps a RemoteVehicleInformationBO.
     */
    @GET("/car/v1/remotelev/{vin}")
    suspend fun getRemoteLevVinInfo(@Path("vin") vin: String): Response<BOResponse<RemoteVehicleInformationBO>>

    @GET("/car/v1/vehicles/{vin}/mapupdate")
    suspend fun getMapSoftUpdate(@Path("vin") vin: String, @Query("language") language: String): Response<BOResponse<MapSoftUpdateResponse>>

    /**
     * The argument goes in the query string under xcsrf, not in the body. The reply's data is a
     * plain String.
     */
    @POST("/me/v1/mynav_decrypt_vin")
    suspend fun myNavDecryptVin(@Query("xcsrf") encryptedVin: String): Response<BOResponse<String>>


    //Confirm CGU after validate Plp terms and conditions
    @POST("me/v1/user/cgu/confirm")
    suspend fun confirmPLPTermsAndConditions(@Body body: PLPTermsAndConditionsConfirmBodyPost): Response<BOResponse<PLPResponse>>

    /**
     * Unlike the other methods, the reply is not wrapped in BOResponse. Of FailureHandler's
     * methods, only getError, which accepts any Response type, fits it.
     */
    @GET("/car/v1/vehicle/{vin}")
    suspend fun getVehiclesV2(@Path("vin") vin: String,
                              @Query("language") language: String?): Response<UserVehicleV2Success>


    @GET("/settings/v1/settings")
    fun getSettings(@Query("culture") culture: String): Call<BOResponse<SettingsBO>>

    @GET("/shop/v1/user_communication")
    suspend fun getWhatsNewInformation(@Query("language") language: String?, @Query("country") country: String?): Response<BOResponse<WhatsNewData>>

    /**
     * An order is addressed by oid in the path here, whereas deleteVehicle addresses a vehicle by
     * vin on a different path.
     */
    @DELETE("/me/v1/user/vehicles/{oid}/oiddelete")
    suspend fun deleteOrderVehicle(@Path("oid") oid:String): Response<BOResponse<Boolean>>

    @POST("/me/v1/scan-vin")
    suspend fun getVin(@Body body: GetVinBodyPost): Response<BOResponse<Vin>>

    /**
     * currentCharge, minChargeAtDestination, traffic, avoid_tolls and full_response are all sent
     * as integer text. The start and arrival position travel as one string under position, and a
     * null lcdv is dropped.
     */
    @GET("/shop/v1/ev_routing/{vin}")
    suspend fun calculateEVRoute(
            @Path("vin") vin: String,
            @Query("lcdv") lcdv: String?,
            @Query("position") startArrivalPosition: String,
            @Query("currentCharge") currentCharge: Int,
            @Query("minChargeAtDestination") minChargeAtDestination: Int,
            @Query("traffic") traffic: Int,
            @Query("avoid_tolls") avoidTolls: Int,
            @Query("plug_type") plugType: String,
            @Query("full_response") fullResponse: Int): Response<BOResponse<CalculateEVRouteResponse>>

    /**
     * This overload of getAlerts adds the page_source query on the same /shop/v1/alerts path.
     */
    @GET("/shop/v1/alerts")
    suspend fun getAlerts(@Query("page_source") pageSource: String): Response<BOResponse<GetAlerts>>
}
