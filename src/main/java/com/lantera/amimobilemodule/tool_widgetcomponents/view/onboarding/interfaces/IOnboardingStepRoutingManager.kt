/*
 * Moves onboarding forward, completes the flow by suspending, or returns to a tagged step.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces

interface IOnboardingStepRoutingManager {
    fun redirectToNextStep(isFirstPage: Boolean = false)
    suspend fun performFlowCompletion()

    fun performBackToStep(stepTag: String)
}
