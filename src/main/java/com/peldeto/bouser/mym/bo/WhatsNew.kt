/*
 * Holds one what's-new entry parsed by Gson; short_description maps to shortDescription, and every
 * field may be null.
 */
package com.peldeto.bouser.mym.bo

import com.google.gson.annotations.SerializedName

data class WhatsNew(
    val category: String? = null,
    val title: String? = null,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    val description: String? = null,
    val image: String? = null,
    val id: String? = null,
)
