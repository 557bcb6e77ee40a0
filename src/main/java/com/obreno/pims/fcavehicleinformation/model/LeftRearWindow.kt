/*
 * Pairs an Int rate with a WindoStatus, matching PassengerWindow's shape.
 */
package com.obreno.pims.fcavehicleinformation.model

data class LeftRearWindow(
val rate: Int,
val status: WindoStatus
)
