/*
 * Holds a single DoorStatus, so data-class equality compares only that.
 */
package com.obreno.pims.fcavehicleinformation.model

data class LiftGate (
    val status: DoorStatus
)
