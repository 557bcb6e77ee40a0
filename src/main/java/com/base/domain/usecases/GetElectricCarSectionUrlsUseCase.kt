package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * The three pages of the electric car (O2X) section, as the settings give them: services,
 * maintenance and shop ("" for a page the settings leave out).
 */
class GetElectricCarSectionUrlsUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase
) {
    operator fun invoke(): Triple<String, String, String> = Triple(
        sharedPreferenceRepository.getO2xServiceURL().orEmpty(),
        sharedPreferenceRepository.getO2xMaintenanceURL().orEmpty(),
        sharedPreferenceRepository.getO2xBoutiqueURL().orEmpty()
    )
}
