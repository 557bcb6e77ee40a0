package com.base.authentication.framework.network

import com.base.data.datasources.boModels.AccessTokenV2Success
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The back-office call that swaps the CVS token for a MyMarque access token and a customer
 * ticket.
 */
interface RefreshTokenWithCVSRestToken {
    @GET("/me/v1/user/access_token")
    fun getTokens(
        @Header("cvs-token") cvsToken: String,
        @Query("site_code") siteCode: String?,
        @Query("language") language: String?
    ): Call<AccessTokenV2Success>
}
