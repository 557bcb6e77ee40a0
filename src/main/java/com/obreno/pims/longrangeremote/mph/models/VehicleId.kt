/*
 * Pairs a vehicle identifier string with a validity Date; neither can be null or reassigned.
 */
package com.obreno.pims.longrangeremote.mph.models

import java.util.Date

data class VehicleId(
        val vehicleId: String,
        val validity: Date
)
