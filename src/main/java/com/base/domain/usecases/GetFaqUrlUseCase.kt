/*
 * Reads the customer help FAQ URL from shared preferences; the result may be null.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetFaqUrlUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): String?{
        return sharedPreferenceRepository.getCustomerHelpFaq()
    }
}
