/*
 * Turns the outcome of a Gigya login into one NetworkResponse for a suspended coroutine. A success
 * is accepted only when the account has a non-blank uid and a profile. Errors, cancellation and
 * pending registration all resume the caller with a Failure. The error paths resume only while the
 * continuation is still active.
 */
package com.obreno.pims.fcabasicauthentication.callbacks

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcabasicauthentication.extensions.toPIMSError
import com.obreno.pims.fcabasicauthentication.utils.FCABAError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback for login with gigya response
 */
class LoginCallback(private val continuation: CancellableContinuation<NetworkResponse<out GigyaAccount>>) :
    GigyaLoginCallback<GigyaAccount>() {

    override fun onSuccess(account: GigyaAccount?) {
        PIMSLogger.w("onSuccess: $account")

        // The blank or missing uid is checked first, so an account lacking both a uid and a
        // profile reports the uid problem.
        if (account?.uid.isNullOrBlank()) {
            continuation.resume(NetworkResponse.Failure(PIMSFoundationError.invalidReturnParam("uid")))
            return
        }
        if (account?.profile == null) {
            continuation.resume(NetworkResponse.Failure(PIMSFoundationError.invalidReturnParam("profile")))
            return
        }

        // Both checks above guarantee that account is non-null here.
        this.continuation.resume(NetworkResponse.Success(account))
    }


    override fun onError(error: GigyaError?) {
        PIMSLogger.w("onError: $error")
        val errorResponse = NetworkResponse.Failure(error.toPIMSError())
        PIMSLogger.w(errorResponse.error.toString())

        // The response is delivered only if the coroutine is still waiting for one.
        if (continuation.isActive) {
            this.continuation.resume(errorResponse)
        }
    }

    /**
     * On operation canceled
     *
     */
    override fun onOperationCanceled() {
        PIMSLogger.w("onOperationCanceled")
        val errorResponse = NetworkResponse.Failure(FCABAError.getOperationCanceled())
        PIMSLogger.w(errorResponse.error.toString())


        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }

    override fun onPendingRegistration(
        apiResponse: GigyaApiResponse,
        resolver: IPendingRegistrationResolver
    ) {
        PIMSLogger.w("gigya onPendingRegistration: $apiResponse")
        PIMSLogger.w("gigya onPendingRegistration message: ${GigyaError.fromResponse(apiResponse)}")

        // The registration token is read from the raw response map; when it is absent, toString on
        // null gives the text "null" rather than failing.
        val errorResponse =
            NetworkResponse.Failure(FCABAError.pendingRegistration(apiResponse.asMap()["regToken"].toString()))

        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }
}
