/*
 * Holds one IgnitionStatus as the Engine status, in an immutable data class.
 */
package com.obreno.pims.fcavehicleinformation.model

data class Engine(
        val status: IgnitionStatus
)
