/*
 * Gson response body wrapping the car title list, which may be null.
 */
package com.obreno.pims.userinformation.api.model

import com.google.gson.annotations.SerializedName

data class GetCarAssociationLevelResponse(
        @SerializedName("cartitles")
        val carTitle: List<CarTitle>? = null
)
