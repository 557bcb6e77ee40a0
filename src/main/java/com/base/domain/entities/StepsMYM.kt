/*
 * Groups up to six optional verification steps for a vehicle association and exposes them as lists
 * sorted by each step's order. The computed properties rebuild their lists on every read from the
 * current step fields, so reassigning a field changes later results.
 */
package com.base.domain.entities

import com.base.domain.entities.StepMYM.StatusMYM

data class StepsMYM(
    var trustedPhoneNumber: StepMYM? = null,
    var deviceActivation: StepMYM?= null,
    var answerSecretQuestions: StepMYM? = null,
    var mediumCarKey: StepMYM? = null,
    var highStrongId: StepMYM? = null,
    var highPartialStrongId: StepMYM? = null,
    val vin: String?= null,
    val carAssociationId: String? = null,
    val serviceCodes: List<String>? = null,
    val stepsID: String? = null
) {
    private fun getAllSteps(): List<StepMYM> {
        val listSteps = listOfNotNull(
            trustedPhoneNumber,
            deviceActivation,
            answerSecretQuestions,
            mediumCarKey,
            highStrongId,
            highPartialStrongId
        )

        // Drops steps whose status is null; sortedBy puts steps with a null order first and keeps
        // field order among equal orders.
        return listSteps
            .filter { step -> step.status == StatusMYM.TODO || step.status == StatusMYM.ALREADY_DONE }
            .sortedBy { it.order }
    }

    private fun getAllToDoSteps(): List<StepMYM> {
        return listOfNotNull(
            trustedPhoneNumber,
            deviceActivation,
            answerSecretQuestions,
            mediumCarKey,
            highStrongId,
            highPartialStrongId
        ).filter { step -> step.status == StatusMYM.TODO }
            .sortedBy { it.order }
    }

    val nextToDoStep: StepMYM? get() = getAllToDoSteps().firstOrNull()

    val steps: List<StepMYM> get() = getAllSteps()
    val toDoSteps: List<StepMYM>
        get() = getAllToDoSteps()
}
