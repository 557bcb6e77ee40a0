/*
 * Decides whether the disclaimer onboarding step still has to run and, when it does, shows the
 * two-step disclaimer fragment. The onboarding flow asks isCompleted first, which reads the
 * repository's disclaimer flag, and calls start only to put the fragment on screen.
 */
package com.lantera.amimobilemodule.view.onboarding.groups

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepGroup
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.repository.StartupRepository
import com.lantera.amimobilemodule.view.onboarding.steps.OnboardingTwoStepsDisclaimerFragment
import org.koin.java.KoinJavaComponent

class CitroenDisclaimerStepGroup : AOnboardingStepGroup("CitroenStartupDisclaimerStepGroup") {
    /**
     * Koin resolves this lazily, so the repository is looked up on the first isCompleted call.
     */
    private val startupRepository by KoinJavaComponent.inject<StartupRepository>(StartupRepository::class.java)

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
