/*
 * Holds a nullable description, image and title, plus cguUrl, which Gson reads from the JSON key
 * cgu_url.
 */
package com.base.domain.entities

import com.google.gson.annotations.SerializedName

data class OnlyYouValet(
    val description: String? = null,
    val image: String? = null,
    val title: String? = null,
    @SerializedName("cgu_url")
    val cguUrl: String? = null
)
