/*
 * Holds one clearing status report with its correlation id and timestamp.
 */
package com.obreno.pims.fcalongrangeremote.models

data class ClearingDataStatusResponse(
    val correlationId: String,
    val status: ClearingDataStatus,
    val timestamp: Long
)
