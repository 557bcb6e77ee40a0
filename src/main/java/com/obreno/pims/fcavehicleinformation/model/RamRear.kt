package com.obreno.pims.fcavehicleinformation.model

/**
 * RamRear model
 *
 * @property rate
 * @property status
 */
data class RamRear (
    val rate: Int,
    val status: WindoStatus
)
