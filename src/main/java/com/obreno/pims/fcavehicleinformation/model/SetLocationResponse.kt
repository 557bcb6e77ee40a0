/*
 * Immutable command response: timeout, command name, correlation id, Error, status string and
 * status timestamp.
 */
package com.obreno.pims.fcavehicleinformation.model

data class SetLocationResponse(
    val asyncRespTimeout: Int,
    val command: String,
    val correlationId: String,
    val error: Error,
    val responseStatus: String,
    val statusTimestamp: Long,
)
