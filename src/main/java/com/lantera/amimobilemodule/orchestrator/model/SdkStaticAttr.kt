/*
 * Holds immutable per-SDK settings that the factory lambdas in OrchestratorConstants hand to each
 * orchestrator constructor.
 */
package com.lantera.amimobilemodule.orchestrator.model

class SdkStaticAttr(
    val sdkName: String,
    val assetsFolderName: String,
    val bucketFolderName: String,
    val theme: Int,
    val isTemperatureEnabled: Boolean,
    val analyticsEventCategory: String,
    val persistencePrefix: String,
)
