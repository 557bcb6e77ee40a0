/*
 * Returns the customer help phone number exactly as shared preferences hold it.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetCustomerHelpPhoneUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): String {
        return sharedPreferenceRepository.customerHelpTel()
    }

}
