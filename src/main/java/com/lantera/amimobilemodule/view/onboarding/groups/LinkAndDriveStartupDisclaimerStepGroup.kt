/*
 * Skips or shows the startup disclaimer. isCompleted reports whether the repository records the
 * disclaimer as shown, and start swaps the activity's content for the two-step disclaimer fragment
 * under the shared onboarding request key.
 */
package com.lantera.amimobilemodule.view.onboarding.groups

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepGroup
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.repository.StartupRepository
import com.lantera.amimobilemodule.view.onboarding.steps.OnboardingTwoStepsDisclaimerFragment
import org.koin.java.KoinJavaComponent

internal class LinkAndDriveStartupDisclaimerStepGroup : AOnboardingStepGroup(
    "LinkAndDriveStartupDisclaimerStepGroup",
) {
    private val startupRepository by KoinJavaComponent.inject<StartupRepository>(StartupRepository::class.java)

    override suspend fun isCompleted(): Boolean = startupRepository.isDisclaimerShowed()

    override fun start(activity: FragmentActivity) {
        // The fragment is tagged with its class name and receives the request key plus
        // DISCLAIMER_CODE, the same pair the other two-step disclaimer groups pass.
        activity.replaceFragment(
            fragment = OnboardingTwoStepsDisclaimerFragment.newInstance("onboarding_flow_request_key", DISCLAIMER_CODE),
            tag = "OnboardingTwoStepsDisclaimerFragment",
        )
    }

    companion object {
        private const val DISCLAIMER_CODE = "DI_00"
    }
}
