/*
 * Onboarding step for the closing page: it shows OnboardingEndFragment, saves nothing, and reports
 * as completion whatever setCompleted last stored.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepHelper
import com.lantera.amimobilemodule.view.onboarding.OnboardingEndFragment

class EndMainOnboardingStepHelper : AOnboardingStepHelper(TAG) {
    companion object {
        const val TAG = "EndMainOnboardingStepHelper"
    }

    /**
     * Stays null until setCompleted is called, so an untouched step reports null rather than
     * false.
     */
    private var isCompleted: Boolean? = null

    override suspend fun isCompleted(): Boolean? = isCompleted

    override fun createStepPageFragment(): OnboardingEndFragment = OnboardingEndFragment.newInstance()

    override suspend fun saveCurrentState() {}

    fun setCompleted(completed: Boolean) {
        isCompleted = completed
    }
}
