package com.lantera.amimobilemodule.arch_sub_module_structure.abstracts

import androidx.fragment.app.FragmentActivity

/**
 * Abstract definition of an onboarding step list group.
 *
 * The groups contain several onboarding steps, each associated to an AOnboardingStepHelper
 * providing UI related specific information and logic.
 *
 * @param groupTag to identify the groups in the feature.
 *
 * @param stepHelperList holding the specific object to define the logic for
 * a given step for example getting a ready to use Fragment for a step and
 * describing the current status of a step for each user.
 *
 * @see AOnboardingStepHelper
 */
abstract class AOnboardingStepGroup constructor(
	val groupTag: String,
	stepHelperList: List<AOnboardingStepHelper> = emptyList(),
) {

	/**
	 * The full list is kept apart so each prefetch filters from every step. A step skipped earlier
	 * comes back once its skip condition is no longer verified.
	 */
	private val allStepHelperList: List<AOnboardingStepHelper> = stepHelperList

	/**
	 * Starts as the full list, so stepHelperList still includes skippable steps until
	 * prefetchSkippedStepRemoval has run.
	 */
	private var stepHelperNotSkippedList: List<AOnboardingStepHelper> = stepHelperList

	/**
	 * Getter to retrieve a list of the step this step group contains.
	 *
	 * The step list managed by this group is the list of steps not skipped.
	 *
	 * @return a list of grouped steps, empty if none.
	 * @see prefetchSkippedStepRemoval
	 */
	val stepHelperList: List<AOnboardingStepHelper>
		get() = stepHelperNotSkippedList

	/**
	 * Asynchronous reset of the internal step list for each step in order to ensure
	 * the sequence only contains steps whose skip condition is not verified.
	 *
	 * @see AOnboardingStepHelper.isSkipConditionVerified
	 */
	suspend fun prefetchSkippedStepRemoval() {
		// The list is replaced rather than edited in place, so a list already returned by
		// stepHelperList keeps its old content.
		stepHelperNotSkippedList =
			allStepHelperList.filter { !it.isSkipConditionVerified() }
	}

	/**
	 * Suspended state definition for this group completion state.
	 * The group is completed only when all its step are completed.
	 *
	 * @return null if no state can be retrieved from any step, true if
	 * none of the managed step are incomplete, false otherwise.
	 *
	 * @see AOnboardingStepHelper.isCompleted
	 */
	open suspend fun isCompleted(): Boolean? = stepHelperList
		.mapNotNull { it.isCompleted() }
		.let { completionStates ->
			if (completionStates.isEmpty()) {
				// Also reached when the group has no steps, for instance when all were skipped, so
				// an empty group is not reported as completed.
				null
			} else {
				// Steps returning null are ignored. States [true, null] give true, and [true,
				// false] give false.
				completionStates.all { it }
			}
		}

	/**
	 * To start the first step from this activity.
	 */
	abstract fun start(activity: FragmentActivity)

}
