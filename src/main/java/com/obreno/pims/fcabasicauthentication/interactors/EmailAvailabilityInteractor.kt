package com.obreno.pims.fcabasicauthentication.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcabasicauthentication.providers.GigyaProvider

/**
 * The `EmailAvailabilityInteractor` class is responsible for checking whether a given email address
 * is available for registration by interacting with the Gigya provider.
 *
 * @property gigyaProvider The provider for interacting with the Gigya API to check email availability.
 */
class EmailAvailabilityInteractor(
    private val gigyaProvider: GigyaProvider
) {
    /**
     * Executes the email availability check by sending a request to Gigya.
     * This function takes the provided `emailMap`, which contains the relevant data to check email availability,
     * and sends the request to the Gigya provider. On success the availability flag is returned as a positive
     * result; on failure the error is returned.
     *
     * @param emailMap A map containing the necessary parameters to check the email availability.
     * @return An [Either] containing either a positive result with the availability flag or a negative result with a `PIMSError`.
     */
    suspend fun execute(emailMap: Map<String, String>): Either<Boolean, PIMSError> {
        // The whole map is logged, including the email it carries.
        PIMSLogger.d("emailMap: $emailMap")
        val result = gigyaProvider.checkEmailAvailable(emailMap)
        // A Failure with a null error is mapped to unknownError, so Negative always holds an
        // error. The Success response is the availability flag.
        return when (result) {
            is NetworkResponse.Success -> Either.Positive(result.response)
            is NetworkResponse.Failure -> Either.Negative(
                result.error ?: PIMSFoundationError.unknownError
            )
        }
    }
}
