package com.base.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * Body of the favorite dealer update: the dealer's geographic site code.
 */
data class PreferredDealerBodyPost(
    @SerializedName("site_geo") val siteGeo: String?
)
