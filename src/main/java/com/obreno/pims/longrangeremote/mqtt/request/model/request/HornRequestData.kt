/*
 * The horn payload; Gson writes count under the key nb_horn and writes action unchanged.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HornRequestData(@Expose @SerializedName("nb_horn") var count: Int,
                           @Expose var action: String
)
