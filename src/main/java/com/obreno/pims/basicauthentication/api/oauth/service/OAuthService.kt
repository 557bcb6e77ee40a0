/*
 * Declares Retrofit calls for refreshing an OAuth token and ending a session; both are suspend
 * functions whose results come wrapped in NetworkResponse, with the success body as the first type
 * argument.
 */
package com.obreno.pims.basicauthentication.api.oauth.service

import com.obreno.pims.basicauthentication.api.oauth.response.RefreshResponse
import com.obreno.pims.basicauthentication.network.NetworkResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface OAuthService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, while logout's path,
     * which has no leading slash, resolves against the base URL's path.
     */
    @POST("/am/oauth2/access_token")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded" , "accept:application/json")
    suspend fun getTokenWithRefreshToken(@Header("Authorization")authorization: String,
                                         @Field("grant_type")grantType: String?,
                                         @Field("refresh_token")refreshToken: String?): NetworkResponse<RefreshResponse, *>

    @GET("am/oauth2/connect/endSession")
    @Headers("Accept:application/json")
    suspend fun logout(@Query("id_token_hint") idToken: String?):NetworkResponse<Unit, *>
}
