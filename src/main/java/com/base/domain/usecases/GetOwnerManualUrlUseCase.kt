/*
 * Builds an SSO link to the selected car's owner manual on the Default dispatcher. On success the
 * result is the SSO base, then "?jwt=" with the ID token, then "&url=" with the manual base
 * followed by the selected VIN.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PimsRepository
import com.base.domain.repository.SharedPreferenceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOwnerManualUrlUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository,
    private val pimsRepository: PimsRepository
) {

    suspend operator fun invoke(): String =
        withContext(Dispatchers.Default) {
            when (val token = pimsRepository.getIDToken()) {
                is ResultEvent.Success -> {
                    getSsoUrl() +
                            "?jwt=" + token.value +
                            "&url=" + getOwnerManualUrl()
                }
                is ResultEvent.Failure -> ""
            }
        }

    private fun getSsoUrl() = sharedPreferenceRepository.getSsoUrl()
    private fun getOwnerManualUrl() = sharedPreferenceRepository.getOwnerManualUrl() + carRepository.getSelectedCarVin()
}
