package com.lantera.amimobilemodule.arch_sub_module_structure.abstracts

import androidx.fragment.app.Fragment

/**
 * Abstract definition of an onboarding step helper.
 *
 * The helpers provide the Fragment instance of a step and define the completion
 * state policy for the provided step.
 *
 * The helpers can be listed in the onBoarding feature thanks to an AOnboardingStepGroup implementation.
 *
 * @param stepContentTag the key to identify the steps in the feature.
 * @param isNumberedStep true if the step is an actionable one instead of a context informational one.
 *
 * @see AOnboardingStepGroup
 */
abstract class AOnboardingStepHelper(
	val stepContentTag: String,
	val isNumberedStep: Boolean = false,
) {

	/**
	 * Creates a Fragment displaying this step.
	 */
	abstract fun createStepPageFragment(): Fragment

	/**
	 * Suspended state definition for this step completion state.
	 *
	 * @return null if no state defined for this step, true if completed or false.
	 *
	 * @see isSkipConditionVerified
	 */
	abstract suspend fun isCompleted(): Boolean?

	/**
	 * Asynchronous save of the current state of this step.
	 */
	abstract suspend fun saveCurrentState()

	/**
	 * Should define the policy to check whether the step has to be processed or not.
	 *
	 * For instance if the user has already defined or update this step data then this
	 * method can return true.
	 *
	 * @return true if the step should be skipped, false by default.
	 * @see AOnboardingStepGroup.prefetchSkippedStepRemoval
	 */
	open suspend fun isSkipConditionVerified(): Boolean {
		// By default every step stays in the group after prefetchSkippedStepRemoval. Override to
		// drop a step, for instance when the user already set its data.
		return false
	}

}
