package com.obreno.pims.uvs.api.models

import com.google.gson.annotations.SerializedName

/**
 * Data model for HLA status response data.
 */
data class CarStatusResponse(
    @SerializedName("hla_status")
    val status: CarStatus = CarStatus.notStarted
)
