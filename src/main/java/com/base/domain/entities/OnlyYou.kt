package com.base.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * The "ds_only_you" card of the loyalty content: its title, image, text and the document it links
 * to (JSON key doc_url). Every field defaults to null.
 */
data class OnlyYou(
    val description: String? = null,
    val image: String? = null,
    val title: String? = null,
    @SerializedName("doc_url")
    val docUrl: String? = null
)
