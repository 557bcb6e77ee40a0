/*
 * Holds one IgnitionStatus as the status of EvRunning, as immutable data.
 */
package com.obreno.pims.fcavehicleinformation.model

data class EvRunning(
        val status: IgnitionStatus
)
