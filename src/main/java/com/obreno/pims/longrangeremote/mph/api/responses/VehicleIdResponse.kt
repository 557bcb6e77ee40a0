/*
 * Reads a JSON object whose vehicle data sits under the _embedded key.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import com.google.gson.annotations.SerializedName

data class VehicleIdResponse(
    @SerializedName("_embedded")
    val embedded: Embedded? = null
)
