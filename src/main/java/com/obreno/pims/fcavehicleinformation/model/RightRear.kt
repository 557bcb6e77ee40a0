/*
 * Immutable data class wrapping one DoorStatus, compared by value.
 */
package com.obreno.pims.fcavehicleinformation.model

data class RightRear(
    val status: DoorStatus
)
