/*
 * Wraps one DoorStatus, so data-class copy and equality use that field alone.
 */
package com.obreno.pims.fcavehicleinformation.model

data class RamBox (
    val status: DoorStatus
)
