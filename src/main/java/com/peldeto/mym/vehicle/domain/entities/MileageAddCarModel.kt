package com.peldeto.mym.vehicle.domain.entities

/**
 * The vehicle shown on the mileage step: its model name and picture, and whether the app is DS
 * (DS shows the model name without the brand in front).
 */
data class MileageAddCarModel(
    val isDS: Boolean,
    val modelName: String?,
    val imageUrl: String?
)
