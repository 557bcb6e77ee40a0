/*
 * Wraps the cartitles JSON array; it is null when that key is absent.
 */
package com.obreno.pims.carkey.api.model

import com.google.gson.annotations.SerializedName

data class CheckCarKeyResponse(

    @SerializedName("cartitles")
    val carTitle: List<CarTitle>? = null
)
