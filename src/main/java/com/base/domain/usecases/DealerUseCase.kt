/*
 * Replaces the user's preferred APV dealer by first deleting the stored APV entries and then
 * inserting the given dealer, and reads a dealer-locator flag from shared preferences. Both
 * deletes use the email from UserRepository, while the insert uses the email passed in by the
 * caller.
 */
package com.base.domain.usecases

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.repository.DealerRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository

class DealerUseCase(
    private val dealerRepository: DealerRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val userRepository: UserRepository
) {

    suspend fun savePreferredDealerAPV(userEmail:String?, dealerMYM: DealerMYM?) {
        // Nothing is deleted or saved when the dealer, its id or userEmail is null, or when the id
        // is empty.
        dealerMYM?.id?.let {
            if (it.isNotEmpty()) {
                userEmail?.let {
                    dealerRepository.deleteUserPreferredDealersByType(userRepository.getUserEmail(), EnumBusinessMYM.APV)
                    dealerRepository.insertOrUpdatePreferredDealer(userEmail, dealerMYM, EnumBusinessMYM.APV)
                }
            }
        }
    }

    suspend fun deleteUserPreferredDealer() {
        dealerRepository.deleteUserPreferredDealersByType(userRepository.getUserEmail(), EnumBusinessMYM.APV)
    }

    fun isDealerLocatorEnable(): Boolean {
        return sharedPreferenceRepository.isDealerLocatorEnable()
    }
}
