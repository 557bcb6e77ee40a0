/*
 * Holds the top-level vehicle status: preconditioning, energy sources, autonomy, door state and
 * service.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import com.google.gson.annotations.SerializedName

data class VehicleResponse(
    val createdAt: String? = null,
    @SerializedName("preconditionning")
    val preconditioning: PreconditioningResponse? = null,
    val energy: List<EnergyResponse>? = null,
    val autonomy: Int = 0,
    val doorsState: DoorsStateResponse? = null,
    val service: ServiceResponse? = null
)
