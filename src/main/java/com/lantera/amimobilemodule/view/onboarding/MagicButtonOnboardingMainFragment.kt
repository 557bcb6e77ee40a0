/*
 * Shows the magic button onboarding step that fits the current pairing state, and reports when the
 * flow is done. On first creation, it asks the view model for the state and then does one of three
 * things. If the button is unpaired, it opens the bridge screen. If it is paired, it opens the
 * permission steps from the drive mode warning callback. If it is connected, it ends the flow at
 * once. Callers must create it through newInstance so that the request key is in its arguments.
 */
package com.lantera.amimobilemodule.view.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_magicbutton.databinding.FragmentMagicButtonMainBinding
import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.MagicButtonHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.checkDriveModeWarning
import com.lantera.amimobilemodule.view.onboarding.steps.MagicButtonOnboardingBridgeFragment
import com.lantera.amimobilemodule.view.onboarding.steps.MagicButtonOnboardingPermissionStepsFragment
import com.lantera.amimobilemodule.viewmodel.onboarding.MagicButtonOnboadingMainViewModel
import kotlinx.coroutines.launch

class MagicButtonOnboardingMainFragment : ABaseFragment(R.layout.fragment_magic_button_main) {

    private val binding by viewBinding(FragmentMagicButtonMainBinding::bind)

    /**
     * Scoped to this fragment, so the view model lives as long as this fragment does.
     */
    private val onboadingMainViewModel by viewModels<MagicButtonOnboadingMainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routing runs only when there is no saved state, so a recreated fragment does not route
        // again.
        if (savedInstanceState == null) {
            // The coroutine is tied to the fragment's lifecycle and is cancelled when that
            // lifecycle is destroyed.
            lifecycleScope.launch {
                when (onboadingMainViewModel.getMagicButtonState()) {
                    MagicButtonHandler.MagicButtonState.UNPAIRED -> replaceFragment(
                        MagicButtonOnboardingBridgeFragment.newInstance(),
                        "MagicButtonOnboardingBridgeFragment"
                    )
                    // The permission steps screen is opened only from the callback passed to
                    // checkDriveModeWarning.
                    MagicButtonHandler.MagicButtonState.PAIRED -> DialogUiManager.checkDriveModeWarning(requireActivity(), true) {
                        replaceFragment(
                            MagicButtonOnboardingPermissionStepsFragment.newInstance(),
                            "MagicButtonOnboardingPermissionStepsFragment"
                        )
                    }

                    // A connected button needs no onboarding screens, so completion is reported
                    // right away.
                    MagicButtonHandler.MagicButtonState.CONNECTED -> this@MagicButtonOnboardingMainFragment.performFlowCompletion()
                }
            }
        }
    }

    /**
     * Delivers an empty fragment result under the request key passed to [newInstance].
     */
    fun performFlowCompletion() {
        // Throws if there are no arguments or the key is missing. The empty bundle only signals
        // completion.
        setFragmentResult(requireArguments().getString(BUNDLE_REQUEST_KEY)!!, bundleOf())
    }

    companion object {
        private const val BUNDLE_REQUEST_KEY = "bundle_request_key"

        const val TAG = "MagicButtonOnboardingMainFragment"

        /**
         * This method is used to create an instance of [MagicButtonOnboardingMainFragment].
         */
        fun newInstance(requestKey: String) =
            MagicButtonOnboardingMainFragment().also {
                // Arguments are kept when the fragment is recreated, so performFlowCompletion can
                // still read the key.
                it.arguments = bundleOf(BUNDLE_REQUEST_KEY to requestKey)
            }
    }
}
