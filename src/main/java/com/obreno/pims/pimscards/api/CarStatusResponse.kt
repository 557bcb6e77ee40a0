/*
 * Holds the hla_status value, which is notStarted when the constructor gets no argument.
 */
package com.obreno.pims.pimscards.api

import com.google.gson.annotations.SerializedName

data class CarStatusResponse(
    @SerializedName("hla_status")
    val status: CarStatus = CarStatus.notStarted
)
