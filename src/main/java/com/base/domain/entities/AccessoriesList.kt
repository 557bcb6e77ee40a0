package com.base.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * One accessory of a LoyaltyAccessories list, with its call to action (JSON keys cta_url and
 * cta_label). Every field defaults to null.
 */
data class AccessoriesList(
    val description: String? = null,
    val image: String? = null,
    val title: String? = null,
    @SerializedName("cta_url")
    val ctaUrl: String? = null,
    @SerializedName("cta_label")
    val ctaLabel: String? = null
)
