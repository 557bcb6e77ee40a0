package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * Permet de vérifier si le manuel propriétaire est affichable pour cette application
 */
class IsOwnerManualEnabledUseCase(
    private val currentBrandUseCase: GetCurrentBrandUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): Boolean {
        // All three must hold; a null flag counts as disabled, and an empty URL hides the manual.
        return currentBrandUseCase.isOV() && sharedPreferenceRepository.isOwnerManualEnabled() == true && sharedPreferenceRepository.getOwnerManualUrl().isNotEmpty()
    }
}
