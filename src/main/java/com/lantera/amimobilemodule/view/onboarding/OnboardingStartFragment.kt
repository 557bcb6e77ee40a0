/*
 * Shows the first onboarding screen, using an OnboardingMainViewModel that belongs to the parent
 * fragment and is shared with it. Each time the screen resumes, it tells that view model that the
 * start step is the current one. The toolbar's exit action and the confirm button both go through
 * checkDriveModeWarning before they act. Confirming marks the start step helper as completed, then
 * asks the parent to route onward if the parent implements IOnboardingStepRoutingManager.
 */
package com.lantera.amimobilemodule.view.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.FragmentOnboardingStartBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.checkDriveModeWarning
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces.IOnboardingStepRoutingManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.EmptyToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ExitButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding.OnboardingMainViewModel
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.StartMainOnboardingStepHelper
import kotlinx.coroutines.launch

class OnboardingStartFragment : ABaseFragment(R.layout.fragment_onboarding_start) {

    private val binding by viewBinding(FragmentOnboardingStartBinding::bind)
    /**
     * The owner is the parent fragment, so every fragment scoped the same way gets the same
     * instance; requireParentFragment throws if this fragment has no parent fragment.
     */
    internal val onboardingMainViewModel : OnboardingMainViewModel by viewModels(
        { requireParentFragment() }
    )

    companion object {
        const val TAG = "OnboardingStartFragment"
        fun newInstance(): OnboardingStartFragment {
            return OnboardingStartFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // --------------------------------------------------------------
        // toolbar
        // --------------------------------------------------------------
        with(binding.toolbarView) {
            setLeftModule(EmptyToolbarModule())
            setCenterModule(LogoToolbarModule())
            setRightModule(ExitButtonToolbarModule())
        }
        binding.toolbarView.setActionListener(object : CustomToolbar.ToolbarAction {
            override fun onActionPressed(actionId: String) {
                when (actionId) {
                    "ExitButtonToolbarModule" -> lifecycleScope.launch {
                        DialogUiManager.checkDriveModeWarning(requireActivity()) { requireActivity().finish() }
                    }
                }
            }
        })

        binding.confirmButton.setOnClickListener {
            // The view lifecycle scope cancels this work when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                (onboardingMainViewModel.getStepHelper("StartMainOnboardingStepHelper") as StartMainOnboardingStepHelper).setCompleted(true)
                DialogUiManager.checkDriveModeWarning(requireActivity(), true) {
                    val parent = parentFragment
                    // If the parent does not implement the routing interface, confirming only
                    // records completion.
                    if (parent is IOnboardingStepRoutingManager) {
                        parent.redirectToNextStep()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Running this in onResume marks the start step current again whenever this screen comes
        // back.
        onboardingMainViewModel.updateCurrentStep("StartMainOnboardingStepHelper")
    }
}
