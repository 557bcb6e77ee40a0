/*
 * True when the brand assistance phone stored in shared preferences is empty; there is no
 * parameters fallback here.
 */
package com.peldeto.mym.assistance.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class IsAssistanceNumberEmptyUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository ) {
        operator fun invoke() : Boolean =  sharedPreferenceRepository.getAssistanceBrandPhone().isEmpty()
    }
