/*
 * Returns the connected insurance appointment URL stored in the shared preference repository; the
 * result is a non-null string.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetConnectedInsuranceAppointmentUrlUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): String {
        return sharedPreferenceRepository.getConnectedInsuranceAppointmentUrl()
    }
}
