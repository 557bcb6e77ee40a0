/*
 * Identifies a vehicle by protocol and VIN; type and version are optional.
 */
package com.obreno.cd2.vehicleconnection.model

data class Vehicle(val protocol: VCProtocol, val vin: String, val type: String?, val version: String? = null)
