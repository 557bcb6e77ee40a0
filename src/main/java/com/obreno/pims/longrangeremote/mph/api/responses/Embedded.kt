package com.obreno.pims.longrangeremote.mph.api.responses

import androidx.annotation.Keep

/**
 * This class is only a wrapper to retrieve the list of vehicles.
 */
@Keep
data class Embedded(
    val vehicles: List<VehiclesItem?>? = null
)
