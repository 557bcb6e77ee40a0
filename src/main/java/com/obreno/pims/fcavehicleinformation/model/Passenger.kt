package com.obreno.pims.fcavehicleinformation.model

/**
 * Same shape as GloveBox, LiftGate, RamBox and LeftRear.
 */
data class Passenger(
    val status: DoorStatus
)
