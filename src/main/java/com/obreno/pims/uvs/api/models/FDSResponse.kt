/*
 * Gson model pairing a VIN with service lists grouped by string key.
 */
package com.obreno.pims.uvs.api.models

data class FDSResponse(
    val vin:String,
    val services: Map<String, List<ServiceResponse>>
)
