/*
 * Shows an onboarding disclaimer whose text comes from a label key in the arguments, and reports
 * completion to the caller through the Fragment Result API under a request key the caller chooses.
 * Build it with newInstance, because both argument keys are read with !! and a missing one throws.
 * When the view is created, the toolbar's exit action finishes the activity, the label flow fills
 * the description, and a permission request starts. The button runs the drive-mode warning check
 * with a block that marks the disclaimer as shown in the view model and then calls goNext.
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
import com.lantera.amimobilemodule.databinding.FragmentOnboardingDisclaimerBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.DriveModeFacade
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.checkDriveModeWarning
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.EmptyToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ExitButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.viewmodel.onboarding.OnboardingDisclaimerViewModel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

open class OnboardingDisclaimerFragment :
    ABaseFragment(R.layout.fragment_onboarding_disclaimer)
{
    companion object {
        const val TAG = "OnboardingDisclaimerFragment"

        const val BUNDLE_REQUEST_KEY = "bundle_request_key"
        const val BUNDLE_DISCLAIMER_KEY = "bundle_disclaimer_key"

        fun newInstance(requestKey: String, disclaimerLabelKey: String): OnboardingDisclaimerFragment =
            OnboardingDisclaimerFragment().apply {
                arguments = bundleOf(
                    BUNDLE_REQUEST_KEY to requestKey,
                    BUNDLE_DISCLAIMER_KEY to disclaimerLabelKey
                )
            }


        /**
         * Computed once when the companion is initialized; a null list from DriveModeFacade
         * becomes an empty array instead of failing.
         */
        private val PERMISSIONS = DriveModeFacade.getPermissionRequiredList().orEmpty().toTypedArray()

    }

    open val onboardingDisclaimerViewModel : OnboardingDisclaimerViewModel by viewModels()

    private val binding : FragmentOnboardingDisclaimerBinding by viewBinding(FragmentOnboardingDisclaimerBinding::bind)
    /**
     * Lazy, so the launcher is created on its first use in onViewCreated, from the
     * PermissionHandler in Koin's global context; Koin throws if no PermissionHandler is defined
     * there.
     */
    private val permReqLauncher : PermissionHandler.PermissionRequestLauncher by lazy {
        GlobalContext.get().get<PermissionHandler>().createPermissionRequestLauncher(this@OnboardingDisclaimerFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbarView.apply {
                setLeftModule(EmptyToolbarModule())
                setCenterModule(LogoToolbarModule())
                setRightModule(ExitButtonToolbarModule())
                setActionListener(object : CustomToolbar.ToolbarAction {
                    override fun onActionPressed(actionId: String) {
                        // Only this exact action id is handled; any other id, such as one from the
                        // empty or logo modules, is ignored.
                        if (actionId == "ExitButtonToolbarModule")
                            requireActivity().finish()
                    }
                })
            }

            viewLifecycleOwner.lifecycleScope.launch {
                val disclaimerLabelKey: String = requireArguments().getString(BUNDLE_DISCLAIMER_KEY)!!
                // Collects for the life of the view's lifecycle scope, so later label changes
                // also update the text.
                LabelManager.getLabelFlow(disclaimerLabelKey).collect { label ->
                    disclaimerDescription.text = label
                }
            }

            disclaimerButton.setOnClickListener{
                // Runs in the fragment's lifecycleScope rather than the view's, so this work is
                // cancelled only when the fragment itself is destroyed.
                lifecycleScope.launch {
                    DialogUiManager.checkDriveModeWarning(requireActivity(), true){
                        onboardingDisclaimerViewModel.setDisclaimerShowed()
                        goNext()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Runs on every view creation, so the request repeats when the view is rebuilt; the
            // result callback is empty, so the outcome is not used here.
            permReqLauncher.launch(PERMISSIONS){}
        }
    }

    open fun goNext(){
        lifecycleScope.launch {
            val requestKey: String = requireArguments().getString(BUNDLE_REQUEST_KEY)!!
            // The bundle is empty: the caller gets no data and learns only that the result for its
            // request key arrived.
            setFragmentResult(requestKey, bundleOf())
        }
    }
}
