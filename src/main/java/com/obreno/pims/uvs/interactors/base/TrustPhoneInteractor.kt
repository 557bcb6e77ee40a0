/*
 * Wraps the session manager's callback-based trusted-phone check in a suspend call. The caller
 * stays suspended until the callback runs. The callback's StepResult then becomes an
 * InteractorResult, which holds either a TRUSTED_PHONE step or the error.
 */
package com.obreno.pims.uvs.interactors.base

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.StepResult
import com.obreno.pims.uvs.StepsFactory
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.utils.Step
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TrustPhoneInteractor(private val sessionManager: IUserSessionManager) {

    suspend fun execute(): InteractorResult<Step> {
        PIMSLogger.d("instance: $this")
        // The continuation is resumed only inside the callback, so if the callback never fires,
        // the caller stays suspended until its coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            sessionManager.trustPhoneNumberAvailable { result ->
                val interactorResult = when (result) {
                    is StepResult.Success -> InteractorResult.Success(StepsFactory.createStep(Step.Name.TRUSTED_PHONE, result.result))
                    is StepResult.Failure -> InteractorResult.Failure(result.error!!)
                }
                PIMSLogger.d("instance: ${this@TrustPhoneInteractor}, result: $interactorResult")
                // On failure, a null error throws through the !! before this resume is reached.
                continuation.resume(interactorResult)
            }
        }
    }
}
