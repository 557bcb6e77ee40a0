/*
 * Gson reads the "_embedded" JSON key into this response's embedded field.
 */
package com.obreno.mmx.pushnotification.api

import com.google.gson.annotations.SerializedName

data class UserCallbacksResponse(
    @SerializedName("_embedded")
    val embedded: Embedded
)
