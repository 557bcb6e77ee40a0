package com.obreno.pims.carkey.repositories

/**
 * Field names become the JSON keys, so renaming one changes the request.
 */
internal data class MediumKilometerRequestBody(
    val mileage: Int, // OD in km
    val timestamp: String,
)
