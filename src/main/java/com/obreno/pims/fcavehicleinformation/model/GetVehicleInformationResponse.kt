/*
 * Carries a Tc, a user id, a list of Vehicle and a Double version.
 */
package com.obreno.pims.fcavehicleinformation.model

data class GetVehicleInformationResponse(
        val tc: Tc,
        val userid: String,
        val vehicles: List<Vehicle>,
        val version: Double
)
