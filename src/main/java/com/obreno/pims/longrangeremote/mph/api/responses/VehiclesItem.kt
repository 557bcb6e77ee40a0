/*
 * Holds one vehicle entry, with a required id and an optional VIN.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

data class VehiclesItem(
    val vin: String? = null,
    val id: String
)
