package com.obreno.pims.fcavehicleinformation.model

/**
 * RightRearWindow model
 *
 * @property rate
 * @property status
 */
data class RightRearWindow (
    val rate: Int,
    val status: WindoStatus
)
