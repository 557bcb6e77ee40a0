/*
 * Runs the startup disclaimer step for this onboarding flow. The group counts as completed once
 * the repository reports the disclaimer as shown; otherwise start replaces the current fragment
 * with the two-step disclaimer screen.
 */
package com.lantera.amimobilemodule.view.onboarding.groups

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepGroup
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.repository.StartupRepository
import com.lantera.amimobilemodule.view.onboarding.steps.OnboardingTwoStepsDisclaimerFragment
import org.koin.java.KoinJavaComponent

internal class SmartCarStartupDisclaimerStepGroup : AOnboardingStepGroup(
    "SmartCarStartupDisclaimerStepGroup",
) {
    private val startupRepository by KoinJavaComponent.inject<StartupRepository>(StartupRepository::class.java)

    /**
     * This suspends while reading the flag, so callers must invoke it from a coroutine before
     * deciding whether to call start.
     */
    override suspend fun isCompleted(): Boolean = startupRepository.isDisclaimerShowed()

    override fun start(activity: FragmentActivity) {
        activity.replaceFragment(
            fragment = OnboardingTwoStepsDisclaimerFragment.newInstance("onboarding_flow_request_key", DISCLAIMER_CODE),
            tag = "OnboardingTwoStepsDisclaimerFragment",
        )
    }

    companion object {
        private const val DISCLAIMER_CODE = "DI_00"
    }
}
