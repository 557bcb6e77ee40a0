package com.obreno.pims.userinformation.interactors

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import com.obreno.pims.userinformation.api.request.RequestFactory
import com.obreno.pims.userinformation.enums.CarAssociationLevel
import com.obreno.pims.userinformation.utils.TokenResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Interactor responsibles of remove the [CarAssociationLevel] related to a vin number.
 *
 * @property networkManager Instance of the communicationManager.
 * @property userSessionManager Instance of the userSessionManager.
 */
class RemoveCarAssociationInteractor(private val networkManager: ICommunicationManager,
                                     private val userSessionManager: IUserSessionManager) {

    /**
     * Function that remove the car association to a user related to a specific vin.
     *
     * @param vin String representing the vin.
     * @param transactionId String representing the transaction id related to the request.
     * @param carAssociationLevel [CarAssociationLevel] represent the level of the association related to a specific vin and user.
     * @return Success when the association is removed, or the error in case of failure.
     */
    suspend fun execute(vin: String,
                        transactionId: String,
                        carAssociationLevel: CarAssociationLevel): InteractorsResult<Unit> {

        PIMSLogger.v("vin: $vin, transactionId: $transactionId, carAssociationLevel: $carAssociationLevel")

        // Only LOW_LEVEL skips the OTP. MEDIUM_LEVEL, HIGH_LEVEL and Unknown all need an OTP
        // before the delete is sent.
        if (carAssociationLevel == CarAssociationLevel.LOW_LEVEL) {
            return removeAssociation(vin, transactionId)
        } else {
            val getOTPResponse = getOTP()
            PIMSLogger.d("$getOTPResponse")
            // If the OTP fetch fails, Failure is returned and no delete request is sent.
            return when (getOTPResponse) {
                is TokenResult.Failed -> InteractorsResult.Failure(getOTPResponse.error)
                is TokenResult.Success -> removeAssociation(vin, transactionId, getOTPResponse.token)
            }
        }
    }

    /**
     * otp stays null for LOW_LEVEL removals.
     */
    private suspend fun removeAssociation(vin: String,
                                          transactionId: String,
                                          otp: String? = null): InteractorsResult<Unit> {

        // A null otp is sent as an empty string, because the request builder takes a non-null
        // value.
        val removeAssociationResponse = networkManager.delete<Unit>(
            request = RequestFactory.removeAssociationLevel(
                vin, transactionId,
                otp ?: ""
            ), tokenType = TokenType.CVSToken
        )
        return when (removeAssociationResponse) {
            is NetworkResponse.Success -> {
                InteractorsResult.Success(data = Unit)
            }
            is NetworkResponse.Failure -> {
                // Error code 2203 is treated as a successful removal
                if (removeAssociationResponse.error?.code == 2203)
                    InteractorsResult.Success(data = Unit)
                else InteractorsResult.Failure(removeAssociationResponse.error)
            }
        }
    }

    /**
     * This suspends until getToken calls back. Only Success or Failure responses resume the
     * caller, and the callback must fire once, since resuming twice throws IllegalStateException.
     */
    suspend fun getOTP(): TokenResult {
        PIMSLogger.v("")
        return suspendCoroutine { continuation ->
            userSessionManager.getToken(TokenType.OTPToken) {
                PIMSLogger.d("$it")
                if (it is TokenResponse.Success) {
                    continuation.resume(TokenResult.Success(it.token))
                } else if (it is TokenResponse.Failure) {
                    continuation.resume(TokenResult.Failed(it.error))
                }
            }
        }
    }
}
