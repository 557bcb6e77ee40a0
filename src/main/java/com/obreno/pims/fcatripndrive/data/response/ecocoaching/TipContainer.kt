/*
 * Groups assessment and definition text with tip strings, all declared non-nullable.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

data class TipContainer(
    val assessment: String,
    val definition: String,
    val tips: List<String>
)
