/*
 * Holds one vehicle's configuration strings and flags; only isTemperatureEnabled, sdkName and
 * vehicleImage may be null.
 */
package com.lantera.amimobilemodule.model.config

data class VehicleInfo (
    val analyticsEventCategory: String,
    val assetsFolderName: String,
    val bucketFolderName: String,
    val isTemperatureEnabled: Boolean?,
    val sdkName: String?,
    val sdkCode: String,
    val theme: String,
    val vehicleCode: String,
    val vehicleImage: String?,
)
