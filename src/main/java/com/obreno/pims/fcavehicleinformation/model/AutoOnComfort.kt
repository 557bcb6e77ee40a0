/*
 * Holds one IgnitionStatus as the status of AutoOnComfort, as immutable data.
 */
package com.obreno.pims.fcavehicleinformation.model

data class AutoOnComfort(
        val status: IgnitionStatus
)
