/*
 * Wraps a PairingInfo payload together with code and message strings, none of which may be null.
 */
package com.obreno.pims.pimsdigitalkey.data.model

data class PwdPairingInfoResponse(
    val code: String,
    val data: PairingInfo,
    val message: String
)
