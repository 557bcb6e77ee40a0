package com.obreno.pims.fcalongrangeremote.models

import com.google.gson.annotations.SerializedName

/**
 * Define OilLevel model
 */

data class OilLevel(
    @SerializedName("oilLevel")
    val level: Int?)
