/*
 * Gson reads the codes "0" to "3" into these states; any other code becomes null.
 */
package com.obreno.pims.longrangeremote.mph.api

import com.google.gson.annotations.SerializedName

enum class SevState {
    @SerializedName("0")
    STOP,

    @SerializedName("1")
    CONTACT,

    @SerializedName("2")
    DEM,

    @SerializedName("3")
    FREE
}
