/*
 * Keeps four state fields as plain strings, so the type itself does not restrict their values.
 */
package com.obreno.pims.pimsdigitalkey.data.model

data class Status(
    val workflowState: String,
    val vehicleState: String,
    val certStatus: String,
    val pwdStatus: String
)
