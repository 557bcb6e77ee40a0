/*
 * Lists energy source kinds, each matched to the JSON string in its SerializedName.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import com.google.gson.annotations.SerializedName

enum class EnergyTypeResponse {
    @SerializedName("Fuel") FUEL,
    @SerializedName("Electric") ELECTRIC,
    @SerializedName("UNKNOWN") UNKNOWN,
}
