/*
 * Wraps the optional EV and vehicle status sections, either of which may be null.
 */
package com.obreno.pims.fcalongrangeremote.models

data class VehicleInformationResponse(
    val evInfo: EvInfo?,
    val vehicleInfo: VehicleInfo?
)
