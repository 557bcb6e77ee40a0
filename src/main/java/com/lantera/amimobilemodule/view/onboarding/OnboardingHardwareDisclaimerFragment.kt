package com.lantera.amimobilemodule.view.onboarding

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.FragmentOnboardingHardwareDisclaimerBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.checkDriveModeWarning
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.EmptyToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ExitButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.viewmodel.onboarding.OnboardingHardwareDisclaimerViewModel

import kotlinx.coroutines.launch

/**
 * Displays the hardware disclaimer during onboarding.
 */
class OnboardingHardwareDisclaimerFragment : ABaseFragment(R.layout.fragment_onboarding_hardware_disclaimer) {

    companion object {
        /**
         * The tag used to identify the fragment.
         */
        const val TAG = "OnboardingHardwareDisclaimerFragment"

        /**
         * Bundle argument key to pass the request key for communication.
         */
        private const val BUNDLE_REQUEST_KEY = "bundle_request_key"

        /**
         * Creates a new instance of [OnboardingHardwareDisclaimerFragment] with the provided arguments.
         *
         * @param requestKey The unique request key used to send a callback when the user is done.
         * @return A new instance of [OnboardingHardwareDisclaimerFragment].
         */
        fun newInstance(
            requestKey: String
        ): OnboardingHardwareDisclaimerFragment {
            return OnboardingHardwareDisclaimerFragment().apply {
                // The request key is kept in the arguments rather than a field so it is restored
                // with the fragment after recreation.
                arguments = bundleOf(
                    BUNDLE_REQUEST_KEY to requestKey
                )
            }
        }
    }

    /**
     * View binding for this fragment.
     */
    private val binding: FragmentOnboardingHardwareDisclaimerBinding by viewBinding(
        FragmentOnboardingHardwareDisclaimerBinding::bind
    )

    /**
     * View model for this fragment.
     */
    private val viewModel: OnboardingHardwareDisclaimerViewModel by viewModels()

    /*------------------------------------------------------------------------------------------------------------------
            LifeCycle
    ------------------------------------------------------------------------------------------------------------------*/

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar initialization
        binding.toolbarView.apply {
            setLeftModule(EmptyToolbarModule())
            setCenterModule(LogoToolbarModule())
            setRightModule(ExitButtonToolbarModule())
            setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    // Only the exit module's action id is handled; any other id is ignored.
                    when (actionId) {
                        "ExitButtonToolbarModule" -> {
                            // Forcibly close the activity when the user click on the exit button
                            requireActivity().finish()
                        }
                    }
                }
            })
        }

        //Labels
        binding.disclaimerCheckbox.text = LabelManager.getLabel("DI_10")

        // Button click
        binding.disclaimerButton.setOnClickListener {
            // Launched in the view lifecycle scope so the work is cancelled if the view is
            // destroyed before it completes.
            viewLifecycleOwner.lifecycleScope.launch {
                // Remember the disclaimer only when the user ticked the checkbox
                if (binding.disclaimerCheckbox.isChecked) {
                    // Unchecked, nothing is stored, but the user can still continue past the
                    // disclaimer.
                    viewModel.setHardwareDisclaimerSeen()
                }
                // Throws if the fragment is no longer attached to an activity when the coroutine
                // runs.
                val context = requireActivity()
                // The fragment result is sent only from this callback, so the caller moves on only
                // once checkDriveModeWarning invokes it. The non-null request key is required here
                // and throws if newInstance was bypassed.
                DialogUiManager.checkDriveModeWarning(
                    context,
                    true
                ) {
                    // We have user interaction
                    // Passing request key and make sure it's not null
                    val requestKey = requireArguments().getString(BUNDLE_REQUEST_KEY)!!
                    // The result carries no payload: the listener registered under this request
                    // key only learns that the user has finished with the disclaimer.
                    setFragmentResult(requestKey, Bundle.EMPTY)
                }
            }
        }
    }
}
