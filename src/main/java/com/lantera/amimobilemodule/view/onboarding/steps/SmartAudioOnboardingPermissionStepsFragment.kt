/*
 * Smart audio onboarding step that shows permission steps and acts on them. Each step's event tag
 * chooses which runtime permissions the base class's shared launcher requests, and a step link
 * with the tutorial route opens the tutorial screen. The arguments hold the request key plus
 * whatever the base class adds for redirection. On completion the step marks itself skipped when
 * the skip flag is on, then posts an empty fragment result under the request key for the parent
 * listener.
 */
package com.lantera.amimobilemodule.view.onboarding.steps

import android.Manifest
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.SmartAudioModuleFacade
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.constants.SmartAudioFlags
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.SmartAudioTutorialFragment
import com.lantera.amimobilemodule.view.onboarding.steps.abstracts.AOnboardingPermissionStepsFragment
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.PermissionStepItemModelView
import com.lantera.amimobilemodule.viewmodel.onboarding.SmartAudioOnboardingPermissionStepsViewModel

class SmartAudioOnboardingPermissionStepsFragment : AOnboardingPermissionStepsFragment() {

    companion object {
        const val TAG = "SmartAudioOnboardingPermissionStepsFragment"

        private const val BUNDLE_REQUEST_KEY = "bundle_request_key"

        /**
         * Create an instance of [SmartAudioOnboardingPermissionStepsFragment]
         * @param requestKey will be a value to inform fragment result to parent listener
         * @param isRedirectionEnabled passed on to the superclass arguments (default: true)
         */
        fun newInstance(
            requestKey: String,
            isRedirectionEnabled: Boolean = true
        ): SmartAudioOnboardingPermissionStepsFragment {
            return SmartAudioOnboardingPermissionStepsFragment().apply {
                val bundleWithSuperInfo = bundleOf(
                    BUNDLE_REQUEST_KEY to requestKey
                )
                // The base class writes its redirection flag into the same bundle before it
                // becomes the arguments, so both sets of keys travel together.
                AOnboardingPermissionStepsFragment.addSuperClassInfo(bundleWithSuperInfo, isRedirectionEnabled)
                arguments = bundleWithSuperInfo
            }
        }
    }

    private val permissionStepsViewModel: SmartAudioOnboardingPermissionStepsViewModel by viewModels()

    override fun getInternalPermissionStepsViewModel(): SmartAudioOnboardingPermissionStepsViewModel {
        return permissionStepsViewModel
    }

    override fun isContinueButtonEnabledCheck(stepList: List<PermissionStepItemModelView>): Boolean {
        // With the skip flag on, Continue is enabled whatever the step states are; otherwise the
        // base class decides from the step list.
        return SmartAudioFlags.IS_SMART_AUDIO_ONBOARDING_SKIP_ENABLED || super.isContinueButtonEnabledCheck(stepList)
    }

    override fun performStepLinkAction(url: String): Boolean {
        return when (url) {
            "internal://route_tutorial_smartaudio" -> {
                requireActivity().replaceFragment(
                    SmartAudioTutorialFragment.newInstance(),
                    "SmartAudioTutorialFragment",
                    addToBackStack = true
                )
                // Returns true only for the tutorial route; every other URL returns false.
                true
            }

            else -> false
        }
    }

    override fun performStepAction(step: PermissionStepItemModelView) {
        // An unknown event tag does nothing, so a step with a new tag needs its own branch here
        // before it can request anything.
        when (step.eventTag) {
            "step_event_tag_location_permission" -> {
                permReqLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            }

            "step_event_tag_bluetooth_permission" -> {
                permReqLauncher.launch(SmartAudioModuleFacade.permissionRequiredList.toTypedArray())
            }
        }
    }

    override fun redirectToCompletion() {
        if (SmartAudioFlags.IS_SMART_AUDIO_ONBOARDING_SKIP_ENABLED) {
            permissionStepsViewModel.setAsSkipped()
        }
        // The !! throws if the fragment was created without newInstance; the result bundle is
        // empty, so the key alone signals completion.
        setFragmentResult(requireArguments().getString(BUNDLE_REQUEST_KEY)!!, bundleOf())
    }

}
