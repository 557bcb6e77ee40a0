package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * Answer of the access token call: the new MyMarque access token and customer ticket.
 */
data class AccessTokenV2Success(
    @SerializedName("success") val accessTokenV2Body: AccessTokenV2Body
) {
    data class AccessTokenV2Body(
        @SerializedName("access_token") val mymAccessToken: String?,
        @SerializedName("customer_at_ticket") val customerAtTicket: String?
    )
}
