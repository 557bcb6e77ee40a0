/*
 * Wraps one DoorStatus, structurally identical to GloveBox, LiftGate and RamBox.
 */
package com.obreno.pims.fcavehicleinformation.model

data class LeftRear (
    val status: DoorStatus
)
