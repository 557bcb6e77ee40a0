/*
 * Each method is a Retrofit endpoint, and Retrofit turns each one into a Call that runs once,
 * through execute or enqueue, and must be cloned to retry. Every path starts with "/", so Retrofit
 * resolves it from the host root of the base URL and drops any path that URL carries. Calls that
 * need the signed-in user are POST even when they only read, because their @Body cannot go on a
 * GET (Retrofit rejects a body on GET). Videos, valet, news, PUD services and maintenance are GET
 * or form posts with no token.
 */
package com.peldeto.bouser.mym.rest;

import com.peldeto.bouser.mym.bo.AdvisorReviewConfigurationBO;
import com.peldeto.bouser.mym.bo.MaintenanceDetailsResponseBO;
import com.peldeto.bouser.mym.bo.SFIDResponseBO;
import com.peldeto.bouser.mym.rest.mapping.Agenda;
import com.peldeto.bouser.mym.rest.mapping.BOResponse;
import com.peldeto.bouser.mym.rest.mapping.Basket;
import com.peldeto.bouser.mym.rest.mapping.ClubInfo;
import com.peldeto.bouser.mym.rest.mapping.ContractServiceInfo;
import com.peldeto.bouser.mym.rest.mapping.Mission;
import com.peldeto.bouser.mym.rest.mapping.MobilityPassV1;
import com.peldeto.bouser.mym.rest.mapping.Offer;
import com.peldeto.bouser.mym.rest.mapping.Order;
import com.peldeto.bouser.mym.rest.mapping.PlayList;
import com.peldeto.bouser.mym.rest.mapping.Rdv;
import com.peldeto.bouser.mym.rest.mapping.RecallCampaign;
import com.peldeto.bouser.mym.rest.mapping.SimpleResponse;
import com.peldeto.bouser.mym.rest.mapping.UserInfo;
import com.peldeto.bouser.mym.rest.mapping.UserVehicle;
import com.peldeto.bouser.mym.rest.mapping.post.AdvisorReviewBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.BaseBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.BookClubEventBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.ConfirmationContractBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.LevDeleteTrustedPhoneBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.RequestAppointmentBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.UpdateContractsBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.UpdateUserProfileBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.UpdateVehicleInfoBodyPost;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service of the user back office (/api/v1). Every call takes the culture of the app
 * ("fr_FR"...) as a query parameter; the user's calls post the token and site code in their body.
 * Every answer is wrapped in a BOResponse.
 */
public interface RestAPI {

    /**
     * The answer gives the profile as the back office stored it, so callers can use it in place of
     * what they sent.
     */
    @POST("/api/v1/user/profile")
    Call<BOResponse<UserInfo.Profile>> updateUserProfile(@Query("culture") String culture, @Body UpdateUserProfileBodyPost body);

    @POST("/api/v1/user/dealers")
    Call<BOResponse<UserInfo.Dealers>> getUserDealers(@Query("culture") String culture, @Body BaseBodyPost body);

    @POST("/api/v1/user/orders/{orderId}")
    Call<BOResponse<Order>> getUserOrder(@Path("orderId") String orderId, @Query("culture") String culture, @Body BaseBodyPost body);

    /**
     * The VIN is one encoded path segment, and the secure code travels in the
     * UpdateContractsBodyPost body, not in the URL.
     */
    @POST("/api/v1/user/vehicles/{vin}/contracts/bta")
    Call<BOResponse<ContractServiceInfo>> updateUserContractBTACodeSecure(@Path("vin") String vin, @Query("culture") String culture, @Body UpdateContractsBodyPost body);

    /**
     * The answer is the whole UserVehicle after the update, not only the fields that changed.
     */
    @POST("/api/v1/user/vehicles/{vin}/update")
    Call<BOResponse<UserVehicle>> updateVehicleInfo(@Path("vin") String vin, @Query("culture") String culture, @Body UpdateVehicleInfoBodyPost body);

    /**
     * Free slots of the dealer between the two days ("yyyy-MM-dd").
     */
    @POST("/api/v1/user/dealers/{sitegeo}/agenda")
    Call<BOResponse<Agenda>> getAppointmentAgenda(@Path("sitegeo") String siteGeo, @Query("culture") String culture, @Body BaseBodyPost body,
                                                  @Query("from") String startDate, @Query("to") String endDate);

    /**
     * Path parameters bind by name, not by position, so siteGeo comes first in the arguments but
     * still fills {sitegeo}, after {vin} in the URL.
     */
    @POST("/api/v1/user/vehicles/{vin}/dealers/{sitegeo}/rdv")
    Call<BOResponse<Rdv>> requestAppointment(@Path("sitegeo") String siteGeo, @Path("vin") String vin, @Query("culture") String culture,
                                             @Body RequestAppointmentBodyPost body);

    /**
     * The raw BOResponse gives Gson no type for "success", so it is read as plain Object: a JSON
     * object becomes a map and numbers become Double.
     */
    @GET("/api/v1/pud/services")
    Call<BOResponse> checkPudServices(@Query("culture") String culture, @Query("vin") String vin);

    @POST("/api/v1/user/dealers/{sitegeo}/review/configuration")
    Call<BOResponse<AdvisorReviewConfigurationBO>> getAdvisorDealerReviewConfiguration(@Path("sitegeo") String siteGeo, @Query("culture") String culture,
                                                                                      @Body BaseBodyPost body, @Query("type") String dealerType);

    /**
     * The review travels in the body next to the token; SimpleResponse holds only the outcome.
     */
    @POST("/api/v1/user/dealers/{sitegeo}/review")
    Call<BOResponse<SimpleResponse>> sendAdvisorDealerReview(@Path("sitegeo") String siteGeo, @Query("culture") String culture, @Body AdvisorReviewBodyPost body);

    /**
     * This is the same review flow keyed by VIN; it takes no type parameter, unlike the dealer
     * version.
     */
    @POST("/api/v1/user/vehicles/{vin}/review/configuration")
    Call<BOResponse<AdvisorReviewConfigurationBO>> getAdvisorVehicleReviewConfiguration(@Path("vin") String vin, @Query("culture") String culture, @Body BaseBodyPost body);

    @POST("/api/v1/user/vehicles/{vin}/review")
    Call<BOResponse<SimpleResponse>> sendAdvisorVehicleReview(@Path("vin") String vin, @Query("culture") String culture, @Body AdvisorReviewBodyPost body);

    /**
     * It is a GET with no token, so it works without a signed-in user; a null lcdv is left out of
     * the query.
     */
    @GET("/api/v1/vehicles/{vin}/videos")
    Call<BOResponse<List<PlayList>>> getVideos(@Path("vin") String vin, @Query("culture") String culture, @Query("lcdv") String lcdv);

    /**
     * Each long coordinate is written as integer text (48, not 48.85), and null address parts are
     * left out.
     */
    @GET("/api/v1/valet/offer")
    Call<BOResponse<Offer>> checkOfferServiceValet(@Query("culture") String culture, @Query("latitude") long latitude, @Query("longitude") long longitude,
                                                   @Query("street") String street, @Query("city") String city, @Query("postal_code") String postalCode,
                                                   @Query("country") String country, @Query("email") String email);

    /**
     * Answers {"redirect": url} when the mission must be confirmed on a web page.
     */
    @FormUrlEncoded
    @POST("/api/v1/valet/missions")
    Call<BOResponse> createMissionServiceValet(@Query("culture") String culture, @Field("latitude") long latitude, @Field("longitude") long longitude,
                                               @Field("street") String street, @Field("city") String city, @Field("postal_code") String postalCode,
                                               @Field("country") String country, @Field("email") String email, @Field("phone") String phone,
                                               @Field("first_name") String firstName, @Field("last_name") String lastName, @Field("comment") String comment,
                                               @Field("date") String date, @Field("time") String time);

    /**
     * This lists the valet missions tied to the email; there is no token, so the email alone picks
     * the missions.
     */
    @GET("/api/v1/valet/missions")
    Call<BOResponse<List<Mission>>> checkMissionServiceValet(@Query("culture") String culture, @Query("email") String email);

    @POST("/api/v1/valet/missions/{id}/back")
    Call<BOResponse> backMissionServiceValet(@Query("culture") String culture, @Query("email") String email, @Path("id") long idMission);

    /**
     * Answers {"count": n}, the number of brand news published since the timestamp.
     */
    @GET("/api/v1/brand/news/count")
    Call<BOResponse> getBrandNewsCount(@Query("from") long from, @Query("culture") String culture);

    /**
     * The token in the body picks the account to unsubscribe; the answer gives only the outcome.
     */
    @POST("/api/v1/user/unsubscribe")
    Call<BOResponse<SimpleResponse>> unsubscribe(@Query("culture") String culture, @Body BaseBodyPost body);

    /**
     * Events and benefits share the ClubInfo shape and differ only in the last path segment.
     */
    @POST("/api/v1/user/vehicles/{vin}/club/events")
    Call<BOResponse<ClubInfo>> getClubEvents(@Path("vin") String vin, @Query("culture") String culture, @Body BaseBodyPost body);

    /**
     * This is the benefits twin of getClubEvents, with the same body and answer shape.
     */
    @POST("/api/v1/user/vehicles/{vin}/club/benefits")
    Call<BOResponse<ClubInfo>> getClubBenefits(@Path("vin") String vin, @Query("culture") String culture, @Body BaseBodyPost body);

    /**
     * The int offerId is written in decimal as the {id} segment; the booking details go in
     * BookClubEventBodyPost.
     */
    @POST("/api/v1/user/vehicles/{vin}/club/events/{id}/book")
    Call<BOResponse<SimpleResponse>> bookClubEvent(@Path("vin") String vin, @Path("id") int offerId, @Query("culture") String culture, @Body BookClubEventBodyPost body);

    /**
     * This books a benefit in place of an event; the body type is the same.
     */
    @POST("/api/v1/user/vehicles/{vin}/club/benefits/{id}/book")
    Call<BOResponse<SimpleResponse>> bookClubBenefit(@Path("vin") String vin, @Path("id") int offerId, @Query("culture") String culture, @Body BookClubEventBodyPost body);

    /**
     * The confirmation body carries the user's consent, and the answer is the contract as it now
     * stands.
     */
    @POST("/api/v1/user/vehicles/{vin}/contracts/club")
    Call<BOResponse<ContractServiceInfo>> activateClubContract(@Path("vin") String vin, @Query("culture") String culture, @Body ConfirmationContractBodyPost body);

    /**
     * The basket id is an int path segment, while the token goes in the body.
     */
    @POST("/api/v1/user/baskets/{id}")
    Call<BOResponse<Basket>> getBasket(@Path("id") int basketId, @Query("culture") String culture, @Body BaseBodyPost body);

    /**
     * The answer holds the mobility pass of one vehicle of the signed-in user.
     */
    @POST("/api/v1/user/vehicles/{vin}/mobilitypass")
    Call<BOResponse<MobilityPassV1>> getMobilityPassV1(@Path("vin") String vin, @Query("culture") String culture, @Body BaseBodyPost body);

    /**
     * The multiprotocol code goes in the query string, so it shows in the URL, while the token
     * stays in the body.
     */
    @POST("/api/v1/user/vehicles/{vin}/multiprotocol")
    Call<BOResponse<UserVehicle>> updateCeaMultiprotocol(@Path("vin") String vin, @Query("culture") String culture, @Query("code") String multiprotocolCode,
                                                         @Body BaseBodyPost body);

    /**
     * The answer lists the recall campaigns that apply to the VIN.
     */
    @POST("/api/v1/user/vehicles/{vin}/recallcampaign")
    Call<BOResponse<RecallCampaign>> getRecallCampaign(@Path("vin") String vin, @Query("culture") String culture, @Body BaseBodyPost body);

    /**
     * The success payload is a single Boolean that tells whether the phone was removed.
     */
    @POST("/api/v1/user/lev/trustedphone/delete")
    Call<BOResponse<Boolean>> deleteConfidencePhoneNumber(@Query("culture") String culture, @Body LevDeleteTrustedPhoneBodyPost body);

    /**
     * This is a GET with culture only: maintenance details need no user or vehicle.
     */
    @GET("/api/v1/maintenance")
    Call<BOResponse<MaintenanceDetailsResponseBO>> getMaintenanceDetails(@Query("culture") String culture);

    /**
     * The token in the body picks the user whose SFID comes back.
     */
    @POST("/api/v1/user/sfid")
    Call<BOResponse<SFIDResponseBO>> getSFID(@Query("culture") String culture, @Body BaseBodyPost body);
}
