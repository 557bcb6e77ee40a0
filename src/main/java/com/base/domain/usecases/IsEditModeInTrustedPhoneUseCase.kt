/*
 * Returns true only when trustedPhoneNavExtraId is 2 and the next activation step is not
 * TRUSTED_PHONE. A failed steps lookup counts as no such step.
 */
package com.base.domain.usecases

import com.base.domain.entities.StepMYM
import com.base.utils.Result

class IsEditModeInTrustedPhoneUseCase(
    private val getActivationStepsUseCase: GetActivationStepsUseCase
) {

    suspend operator fun invoke(trustedPhoneNavExtraId: Int): Boolean {
        var activeEditionPhone = false
        val stepsResult = getActivationStepsUseCase()
        if (stepsResult is Result.Success) {
            val steps = stepsResult.value
            activeEditionPhone = steps.nextToDoStep != null && (steps.nextToDoStep?.name == StepMYM.NameMYM.TRUSTED_PHONE)
        }
        // Example: id 2 with no next step gives !(false || false), which is true.
        return !(activeEditionPhone || (trustedPhoneNavExtraId != 2))
    }

}
