/*
 * Holds an Int rate and a WindoStatus, the same shape as LeftRearWindow.
 */
package com.obreno.pims.fcavehicleinformation.model

data class PassengerWindow (
    val rate: Int,
    val status: WindoStatus
)
