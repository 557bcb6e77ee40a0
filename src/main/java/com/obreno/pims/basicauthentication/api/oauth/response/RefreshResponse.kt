/*
 * Holds the JSON body of an OAuth token refresh reply, with Gson mapping the snake_case keys to
 * Kotlin properties; scope needs no annotation because its key already matches.
 */
package com.obreno.pims.basicauthentication.api.oauth.response

import com.google.gson.annotations.SerializedName

data class RefreshResponse(
        @SerializedName("access_token")
        var accessToken: String,
        @SerializedName("refresh_token")
        var refreshToken: String,
        var scope: String,
        @SerializedName("token_type")
        var tokenType: String,
        @SerializedName("expires_in")
        var expiresIn: Int,
        @SerializedName("id_token")
        var idToken: String)
