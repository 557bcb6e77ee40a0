/*
 * Lists the HLA progress and outcome states, and Gson maps each serialized name to its constant.
 */
package com.obreno.pims.uvs.api.models

import com.google.gson.annotations.SerializedName

enum class CarStatus {
    @SerializedName("CONTACTING_THE_CAR")
    contactingCar,
    @SerializedName("HLA_IN_PROGRESS")
    cardContacted,
    @SerializedName("HLA_SUCCESS")
    success,
    @SerializedName("HLA_FAILED")
    failed,
    @SerializedName("HLA_FAILED_ECO_MODE")
    ecoMode,
    @SerializedName("HLA_FAILED_CANCEL_BY_USER")
    canceledByUser,
    @SerializedName("HLA_FAILED_WRONG_USER_SEQUENCE")
    wrongUserSequence,
    @SerializedName("HLA_FAILED_OTHER_CAUSE")
    otherCause,
    @SerializedName("HLA_EXPIRED")
    expired,
    unknown, notStarted
}
