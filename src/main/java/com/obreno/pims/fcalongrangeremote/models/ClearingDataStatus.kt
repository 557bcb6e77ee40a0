/*
 * Lists the three states of a data-clearing operation, each serialized under its own constant
 * name.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.google.gson.annotations.SerializedName

enum class ClearingDataStatus {

    @SerializedName("PENDING")
    PENDING,
    @SerializedName("SUCCESS")
    SUCCESS,
    @SerializedName("FAILED")
    FAILED
}
