package com.lantera.amimobilemodule.view.onboarding.steps.modelview

/**
 * State of the buttons under an onboarding step: whether the confirm button is enabled.
 */
data class StepButtonsModelView(
    val isConfirmedEnabled: Boolean,
)
