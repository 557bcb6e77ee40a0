/*
 * Gates the onboarding flow on the disclaimer. isCompleted asks the repository whether the
 * disclaimer has been shown, and start, called when it has not, displays
 * OnboardingDisclaimerFragment rather than the two-step fragment the other disclaimer groups use.
 */
package com.lantera.amimobilemodule.view.onboarding.groups

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepGroup
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.repository.StartupRepository
import com.lantera.amimobilemodule.view.onboarding.OnboardingDisclaimerFragment
import org.koin.java.KoinJavaComponent

class StartupDisclaimerStepGroup : AOnboardingStepGroup("StartupDisclaimerStepGroup") {
    private val startupRepository by KoinJavaComponent.inject<StartupRepository>(StartupRepository::class.java)

    override suspend fun isCompleted(): Boolean = startupRepository.isDisclaimerShowed()

    override fun start(activity: FragmentActivity) {
        // The tag matches the fragment class, and the request key is the one every onboarding
        // group passes.
        activity.replaceFragment(
            fragment = OnboardingDisclaimerFragment.newInstance("onboarding_flow_request_key", DISCLAIMER_CODE),
            tag = "OnboardingDisclaimerFragment",
        )
    }

    companion object {
        private const val DISCLAIMER_CODE = "DI_00"
    }
}
