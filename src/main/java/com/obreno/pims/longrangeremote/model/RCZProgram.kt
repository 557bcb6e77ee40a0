package com.obreno.pims.longrangeremote.model

import com.google.gson.annotations.SerializedName

/**
 * Deferred charge program sent in the "program" object of the RCZ charging state.
 */
data class RCZProgram(
    @SerializedName("hour")
    val hour: Int = 0,

    @SerializedName("minute")
    val minute: Int = 0
)
