package com.obreno.pims.fcavehicleinformation.model

/**
 * Same shape as GloveBox, LiftGate, RamBox and LeftRear.
 */
data class Trunk(
    val status: DoorStatus
)
