package com.peldeto.mym.vehicle.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.peldeto.mym.vehicle.domain.repository.B9ERepository

/**
 * The Kuantic page of the selected car, in the language of the saved culture:
 * <urlKuantic>?lang=<language>&vin=<selected VIN>. "" when no URL is configured.
 */
class GetB9EWebUrlUseCase(
    private val b9eRepository: B9ERepository,
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val carRepository: CarRepository
) {

    operator fun invoke(): String {
        val baseUrl = b9eRepository.getKuanticUrl()
        if (baseUrl.isEmpty()) return ""
        val language = cultureConfigurationRepository.splitLanguage(cultureConfigurationRepository.getSavedCulture())
        return "$baseUrl?lang=$language&vin=${carRepository.getSelectedCarVin()}"
    }
}
