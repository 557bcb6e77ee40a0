/*
 * Pairing state carried in PairingStatusResponse.data, as four plain status strings.
 */
package com.obreno.pims.uvs.api.models

data class Status(
    val workflowState: String,
    val vehicleState: String,
    val certStatus: String,
    val pwdStatus: String,
)
