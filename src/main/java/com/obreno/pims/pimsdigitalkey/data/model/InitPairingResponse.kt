package com.obreno.pims.pimsdigitalkey.data.model

/**
 * Answer of the init-pairing request: result code and message, and the pairing states once the
 * pairing has started (same fields as the pairing-status answer).
 */
data class InitPairingResponse(
    val code: String?,
    val message: String?,
    val data: Status?
)
