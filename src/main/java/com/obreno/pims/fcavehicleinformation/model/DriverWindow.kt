/*
 * Holds the driver window's Int rate together with its WindoStatus value, immutably.
 */
package com.obreno.pims.fcavehicleinformation.model

data class DriverWindow(
        val rate: Int,
        val status: WindoStatus
)
