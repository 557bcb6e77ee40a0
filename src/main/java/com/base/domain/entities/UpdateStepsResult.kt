package com.base.domain.entities

/**
 * Outcome of an activation step: the steps as they stand after it, or the error that stopped it.
 */
class UpdateStepsResult(
    val steps: StepsMYM? = null,
    val errorCode: Int = 0,
    val errorMessage: String? = null
)
