/*
 * Gets the dealer phone number from the dealer repository, keyed by the user's email from the user
 * repository, running both calls on the IO dispatcher.
 */
package com.base.domain.usecases

import com.base.domain.repository.DealerRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDealerPhoneNumberUseCase(
    private val dealerRepository: DealerRepository,
    private val userRepository: UserRepository
) {

    suspend operator fun invoke(): String {
        return withContext(Dispatchers.IO) {
            dealerRepository.getDealerPhoneNumberAPV(userRepository.getUserEmail())
        }
    }

}
