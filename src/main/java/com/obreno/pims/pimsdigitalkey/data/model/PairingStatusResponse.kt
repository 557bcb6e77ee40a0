/*
 * Wraps a Status payload together with code and message strings, none of which may be null.
 */
package com.obreno.pims.pimsdigitalkey.data.model

data class PairingStatusResponse(
    val code: String,
    val message: String,
    val data: Status
)
