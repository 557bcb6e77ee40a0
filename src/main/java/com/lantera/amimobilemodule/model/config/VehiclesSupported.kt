/*
 * Wraps the list of VehicleInfo entries; the list itself may be null.
 */
package com.lantera.amimobilemodule.model.config

data class VehiclesSupported (
    val vehicleInfoList: List<VehicleInfo>?
)
