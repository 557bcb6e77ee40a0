package com.base.framework.datasources.impl.pims.models

/**
 * Result of pims.subscription.steps: the id of the step list and each activation step PIMS
 * reports (absent when it does not apply to the car).
 */
data class StepStatus(
    val stepsID: String?,
    val trustedPhone: Step?,
    val deviceActivation: Step?,
    val mediumCarKey: Step?,
    val answerSecretQuestions: Step?,
    val highStrongId: Step?,
    val highPartialStrongId: Step?
) {
    /**
     * One step: its name, its status ("todo", "alreadyDone", ...) and its place in the flow.
     */
    data class Step(
        val name: String?,
        val status: String?,
        val order: Int?
    )
}
