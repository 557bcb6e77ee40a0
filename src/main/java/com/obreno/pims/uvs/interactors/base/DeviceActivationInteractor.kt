/*
 * Turns the session manager's callback-based device activation check into a suspending call that
 * yields a DEVICE_ACTIVATION step.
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

internal class DeviceActivationInteractor(private val sessionManager: IUserSessionManager) {

   suspend fun execute(): InteractorResult<Step> {
      // The coroutine stays suspended until the callback runs, then resumes with either a step
      // built from the reported result or the failure's error. If the callback never fires, the
      // caller waits until it is cancelled.
      return suspendCancellableCoroutine { continuation ->
         sessionManager.isDeviceActivated { result ->
            val step: InteractorResult<Step> = when (result) {
               is StepResult.Success -> {
                  val step = StepsFactory.createStep(Step.Name.DEVICE_ACTIVATION, result.result)
                  InteractorResult.Success(step)
               }
               is StepResult.Failure -> InteractorResult.Failure(result.error!!)
            }
            PIMSLogger.d("result: $step")
            continuation.resume(step)
         }
      }
   }
}
