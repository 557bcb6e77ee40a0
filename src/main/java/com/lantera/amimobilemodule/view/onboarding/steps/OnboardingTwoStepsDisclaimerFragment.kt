/*
 * Disclaimer step that, when the user moves on, first shows a hardware disclaimer screen if the
 * view model reports it has not been seen, and otherwise falls back to the base class's next-step
 * behaviour. The request key given to newInstance is stored in the arguments and passed on to that
 * hardware disclaimer fragment.
 */
package com.lantera.amimobilemodule.view.onboarding.steps

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.view.onboarding.OnboardingDisclaimerFragment
import com.lantera.amimobilemodule.view.onboarding.OnboardingHardwareDisclaimerFragment
import com.lantera.amimobilemodule.viewmodel.onboarding.OnboardingTwoStepsDisclaimerViewModel

class OnboardingTwoStepsDisclaimerFragment : OnboardingDisclaimerFragment() {

    companion object {
        const val TAG = "OnboardingTwoStepsDisclaimerFragment"

        fun newInstance(requestKey: String, disclaimerLabelKey: String): OnboardingTwoStepsDisclaimerFragment {
            return OnboardingTwoStepsDisclaimerFragment().apply {
                // These keys are plain literals, and goNext reads "bundle_request_key" back by the
                // same text, so renaming it here makes that lookup return null and the !! throw.
                arguments = bundleOf(
                    "bundle_request_key" to requestKey,
                    "bundle_disclaimer_key" to disclaimerLabelKey
                )
            }
        }
    }

    /**
     * Narrows the base class's view model to this subclass type so goNext can call
     * isHardwareDisclaimerSeen.
     */
    override val onboardingDisclaimerViewModel: OnboardingTwoStepsDisclaimerViewModel by viewModels()

    override fun goNext() {
        when (onboardingDisclaimerViewModel.isHardwareDisclaimerSeen()) {
            // Only a false result takes this branch, and true falls to super.goNext(); the !!
            // throws if the fragment was built without newInstance.
            false -> requireActivity()
                .replaceFragment(
                    OnboardingHardwareDisclaimerFragment.newInstance(requireArguments().getString("bundle_request_key")!!),
                    "OnboardingHardwareDisclaimerFragment"
                )

            else -> super.goNext()
        }
    }
}
