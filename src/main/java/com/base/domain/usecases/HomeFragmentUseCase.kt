/*
 * Exposes three O2x feature flags, each read straight from the shared-preference repository with
 * no caching or extra logic.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class HomeFragmentUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {

    fun isO2xServiceEnable() = sharedPreferenceRepository.isO2xServiceEnable()

    fun isO2xMaintenanceEnable() = sharedPreferenceRepository.isO2xMaintenanceEnable()

    fun isO2xBoutiqueEnable() = sharedPreferenceRepository.isO2xBoutiqueEnable()
}
