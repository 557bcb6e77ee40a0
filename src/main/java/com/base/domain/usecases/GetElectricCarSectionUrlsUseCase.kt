package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository

/**
 * The three pages of the electric car (O2X) section of the selected car, as the settings give
 * them: services, maintenance and shop. The section belongs to O2X cars: for another car, or
 * without a selected car, each page is "" (unavailable), as is a page the settings leave out.
 */
class GetElectricCarSectionUrlsUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository
) {
    operator fun invoke(): Triple<String, String, String> {
        if (carRepository.getSelectedCar()?.isO2XEligible() != true) return Triple("", "", "")
        return Triple(
            sharedPreferenceRepository.getO2xServiceURL().orEmpty(),
            sharedPreferenceRepository.getO2xMaintenanceURL().orEmpty(),
            sharedPreferenceRepository.getO2xBoutiqueURL().orEmpty()
        )
    }
}
