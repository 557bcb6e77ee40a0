/*
 * Carries the list of VehiclesItem entries found under the vehicles field.
 */
package com.obreno.mmx.pushnotification.api

data class Data(
    val vehicles: List<VehiclesItem>
)
