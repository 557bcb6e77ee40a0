package com.peldeto.mym.vehicle.data.repository.impl

import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.peldeto.mym.vehicle.domain.repository.VehicleRepository

/**
 * The language comes from the saved culture, the OCR switch from the settings the back office sent
 * (stored in shared preferences).
 */
class VehicleRepositoryImpl(
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
) : VehicleRepository {

    override fun splitLanguage(): String =
        cultureConfigurationRepository.splitLanguage(cultureConfigurationRepository.getSavedCulture())

    override fun isAppOcrProviderEnabled(): Boolean = sharedPreferenceRepository.isOcrAwsEnable()
}
