/*
 * Holds one station record as a data class, so equality, hashCode and copy use all ten constructor
 * values.
 */
package com.obreno.cd2.vehicleconnection.model

data class VCStation(
    val sid: Int?,
    val channel: String? = null,
    val frequency: Int,
    val preset: Int,
    val name: String,
    val programName: String,
    val serviceCount: Int? = null,
    val serviceIndex: Int? = null,
    val used: Int,
    val band: VCBand,
)
