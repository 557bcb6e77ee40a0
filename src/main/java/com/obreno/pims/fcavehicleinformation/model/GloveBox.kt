/*
 * Wraps one DoorStatus, the same shape as LiftGate and RamBox.
 */
package com.obreno.pims.fcavehicleinformation.model

data class GloveBox(
    val status : DoorStatus
)
