package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * A connected service offered for the selected vehicle (services_connected of the vehicle).
 */
data class ServicesConnectedItem(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerializedName("url_sso") val urlSso: String? = null,
    val url: String? = null,
    val price: Double? = null,
    val currency: String? = null,
    @SerializedName("url_cvs") val urlCvs: String? = null,
    val category: String? = null,
    val offer: Offer? = null
)
