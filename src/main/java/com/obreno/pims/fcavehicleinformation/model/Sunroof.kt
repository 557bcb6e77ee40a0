package com.obreno.pims.fcavehicleinformation.model

/**
 * Sunroof model
 *
 * @property rate
 * @property status
 */
data class Sunroof(
    val rate: Int,
    val status: WindoStatus
)
