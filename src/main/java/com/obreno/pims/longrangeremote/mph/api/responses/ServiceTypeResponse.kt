/*
 * Lists service kinds, each matched to the JSON string in its SerializedName annotation.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import com.google.gson.annotations.SerializedName

enum class ServiceTypeResponse {
    @SerializedName("Electric") Electric,
    @SerializedName("Hybrid") Hybrid,
    @SerializedName("Unknown") Unknown
}
