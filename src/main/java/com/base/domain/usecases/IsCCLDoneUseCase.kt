/*
 * Derives whether CCL is done from the activation steps, mapping the steps Result into a
 * ResultEvent.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.StepMYM
import com.base.utils.Result
import javax.inject.Inject

class IsCCLDoneUseCase @Inject constructor(
    private val getActivationStepsUseCase: GetActivationStepsUseCase
) {

    suspend operator fun invoke() : ResultEvent<Boolean>{
        return when (val stepsResult = getActivationStepsUseCase()) {
            is Result.Success -> {
                val steps : List<StepMYM?> = stepsResult.value.steps
                // Null steps are dropped first, so an empty or all-null step list counts as done
                // (true). A single step that is not ALREADY_DONE makes it false.
                val isCCLDone = steps.filterNotNull().all { it.status == StepMYM.StatusMYM.ALREADY_DONE }
                ResultEvent.Success(value = isCCLDone)
            }

            is Result.Failure -> ResultEvent.Failure(stepsResult.errorCode, stepsResult.message)
            // Unknown, Cancelled and Waiting carry no steps: no answer, as a failure without code.
            else -> ResultEvent.Failure()
        }

    }
}
