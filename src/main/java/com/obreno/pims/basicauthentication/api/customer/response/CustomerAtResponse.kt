/*
 * Gson fills brandIdToken from the JSON field brandid_token, and it is null when that field is
 * absent.
 */
package com.obreno.pims.basicauthentication.api.customer.response

import com.google.gson.annotations.SerializedName

data class CustomerAtResponse(
    @SerializedName("brandid_token")
    val brandIdToken: String?
) {

}
