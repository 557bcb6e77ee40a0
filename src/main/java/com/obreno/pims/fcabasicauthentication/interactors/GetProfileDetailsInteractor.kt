package com.obreno.pims.fcabasicauthentication.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcabasicauthentication.providers.GigyaProvider

/**
 * Interactor responsible for fetching the detailed profile of a user from the Gigya provider.
 *
 * @property gigyaProvider The provider used to interact with the Gigya API for fetching profile details.
 */
class GetProfileDetailsInteractor(
    private val gigyaProvider: GigyaProvider
) {
    /**
     * Executes the profile details retrieval process based on the provided registration token.
     *
     * @param regToken A map containing the registration token required to retrieve the profile.
     * @return An [Either] containing either the profile details (success) or a `PIMSError` (failure).
     */
    suspend fun execute(regToken: Map<String, Any?>): Either<Map<String, Any?>, PIMSError> {
        val result = gigyaProvider.getProfileDetails(regToken)
        // A Failure whose error is null throws NullPointerException here instead of returning
        // Negative.
        return when (result) {
            is NetworkResponse.Success -> Either.Positive(result.response.orEmpty())
            is NetworkResponse.Failure -> Either.Negative(result.error!!)
        }
    }
}
