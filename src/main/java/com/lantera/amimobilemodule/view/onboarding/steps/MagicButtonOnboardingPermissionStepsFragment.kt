package com.lantera.amimobilemodule.view.onboarding.steps

import android.os.Bundle

import androidx.fragment.app.viewModels

import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.feature_magicbutton.MagicButtonFacade
import com.lantera.amimobilemodule.feature_magicbutton.constants.MagicButtonFlags
import com.lantera.amimobilemodule.view.onboarding.MagicButtonOnboardingMainFragment
import com.lantera.amimobilemodule.view.onboarding.steps.abstracts.AOnboardingPermissionStepsFragment
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.PermissionStepItemModelView
import com.lantera.amimobilemodule.view.tutorial.BluetoothConfigurationTutorialFragment
import com.lantera.amimobilemodule.view.tutorial.MagicButtonUsageTutorialFragment
import com.lantera.amimobilemodule.viewmodel.onboarding.MagicButtonOnboardingPermissionStepsViewModel

import timber.log.Timber

/**
 * Onboarding fragment - Steps
 *
 * [MagicButtonOnboardingPermissionStepsFragment] is an onboarding step, required for onboarding flow of magic button.
 *
 * [AOnboardingPermissionStepsFragment] is the super class that handles the permission steps of the feature.
 *
 */
class MagicButtonOnboardingPermissionStepsFragment : AOnboardingPermissionStepsFragment() {

    companion object {
        /**
         * The TAG associated to this onboarding fragment.
         */
        const val TAG = "MagicButtonOnboardingPermissionStepsFragment"

        /**
         * Built once, when the companion is first used, from the facade's required permission
         * list.
         */
        private val PERMISSIONS = MagicButtonFacade.permissionRequiredList.toTypedArray()

        /**
         * New instance of [MagicButtonOnboardingPermissionStepsFragment].
         *
         * @param isRedirectionEnabled A boolean to indicate whether the step navigation
         * needs to be redirected to the next steps of the flow or not.
         */
        fun newInstance(isRedirectionEnabled: Boolean = true): MagicButtonOnboardingPermissionStepsFragment {
            return MagicButtonOnboardingPermissionStepsFragment().apply {
                val bundle = Bundle()
                // Kept in the fragment arguments so the redirection choice is restored when the
                // framework recreates the fragment.
                AOnboardingPermissionStepsFragment.addSuperClassInfo(bundle, isRedirectionEnabled)
                arguments = bundle
            }
        }
    }

    private val permissionStepsViewModel by viewModels<MagicButtonOnboardingPermissionStepsViewModel>()

    /**
     * Access to internal steps view model
     */
    override fun getInternalPermissionStepsViewModel(): MagicButtonOnboardingPermissionStepsViewModel {
        return permissionStepsViewModel
    }

    /**
     * If magic button skipping is enabled, the steps are not enforced
     */
    override fun isContinueButtonEnabledCheck(stepList: List<PermissionStepItemModelView>): Boolean {
        // While the skip flag is on, continue is always enabled, whatever the step states are.
        return MagicButtonFlags.IS_MAGIC_BUTTON_SKIP_ENABLED || super.isContinueButtonEnabledCheck(stepList)
    }

    /**
     * What to do when a step action is triggered
     */
    override fun performStepAction(step: PermissionStepItemModelView) {
        // Only the location permission step has an action; any other event tag is ignored.
        when (step.eventTag) {
            "step_event_tag_location_permission" -> {
                permReqLauncher.launch(PERMISSIONS)
            }
        }
    }

    /**
     * Redirection when the steps are completed for this feature
     */
    override fun redirectToCompletion() {
        // Marked as skipped before the parent check, so this state is recorded even when the flow
        // cannot be completed.
        permissionStepsViewModel.setAsSkipped()
        if (parentFragment !is MagicButtonOnboardingMainFragment) {
            Timber.d("parentFragment is not instance of MagicButtonOnboardingMainFragment but ${parentFragment?.javaClass?.name}, it should never happen")
            return
        }

        (parentFragment as MagicButtonOnboardingMainFragment).performFlowCompletion()
        // Set only after the main onboarding fragment has completed the flow; the early return
        // above skips it.
        permissionStepsViewModel.setAsPreviouslyCompleted()
    }

    /**
     * Link actions of the step texts
     */
    override fun performStepLinkAction(url: String): Boolean {
        if (url == "internal://route_tutorial_magic_button") {
            // Navigation depends on the host: under the main onboarding fragment it replaces this
            // step in place; under the Bluetooth tutorial it replaces at activity level.
            when (parentFragment) {
                is MagicButtonOnboardingMainFragment -> {
                    replaceSiblingFragment(
                        MagicButtonUsageTutorialFragment.newInstance(), "MagicButtonUsageTutorialFragment", true
                    )
                }

                is BluetoothConfigurationTutorialFragment -> {
                    requireActivity().replaceFragment(
                        MagicButtonUsageTutorialFragment.newInstance(), "MagicButtonUsageTutorialFragment", true
                    )
                }
            }
            // The tutorial link counts as handled even when no parent case matched and nothing
            // navigated.
            return true
        }
        // Returning false leaves any other link to the caller.
        return false
    }
}
