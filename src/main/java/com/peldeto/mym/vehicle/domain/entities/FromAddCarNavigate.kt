package com.peldeto.mym.vehicle.domain.entities

/**
 * Steps of the add-car flow AddCarActivity moves to: the mileage screen once the VIN is known,
 * home once the car is added.
 */
enum class FromAddCarNavigate {
    TO_MILEAGE,
    TO_HOME
}
