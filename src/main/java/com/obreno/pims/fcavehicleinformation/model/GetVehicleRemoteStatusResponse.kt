/*
 * Bundles a Long timestamp with one required, immutable status object for each vehicle component.
 */
package com.obreno.pims.fcavehicleinformation.model

data class GetVehicleRemoteStatusResponse (
    val timestamp:Long,
    val doors:Doors,
    val trunk: Trunk,
    val liftGate: LiftGate,
    val gloveBox: GloveBox,
    val ramBox: RamBox,
    val engine: Engine,
    val evRunning: EvRunning,
    val hvac: Hvac,
    val autoOnComfort: AutoOnComfort,
    val windows: Windows
)
