/*
 * Holds nullable text fields, and Gson maps f2mUrl and loyaltyId from the snake_case JSON keys
 * f2m_url and loyalty_id.
 */
package com.base.domain.entities

import com.google.gson.annotations.SerializedName

data class OnlyYouRent(
    val description: String? = null,
    @SerializedName("f2m_url")
    val f2mUrl: String? = null,
    @SerializedName("loyalty_id")
    val loyaltyId: String? = null,
    val title: String? = null,
    val image: String? = null
)
