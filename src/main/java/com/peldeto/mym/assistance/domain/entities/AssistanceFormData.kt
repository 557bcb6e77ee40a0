package com.peldeto.mym.assistance.domain.entities

/**
 * What the assistance form sends: the VIN of the chosen car and the id of the chosen kind of
 * breakdown.
 */
data class AssistanceFormData(
    val vin: String,
    val category: String
)
