/*
 * Response wrapper with code and message, where data holds a Status and may be null.
 */
package com.obreno.pims.uvs.api.models

data class PairingStatusResponse(
    val code:String,
    val message:String,
    val data: Status?
)
