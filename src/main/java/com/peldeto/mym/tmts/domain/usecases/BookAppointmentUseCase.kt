/*
 * Reads two booking flags from SharedPreferenceRepository on every call and keeps no state, so
 * each result reflects the currently stored value.
 */
package com.peldeto.mym.tmts.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class BookAppointmentUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {

    fun isPrdvNative(): Boolean {
        return sharedPreferenceRepository.isPrdvNative()
    }

    fun isPrdvActive(): Boolean {
        return sharedPreferenceRepository.isPrdvActive()
    }

}
