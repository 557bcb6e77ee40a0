/*
 * Shows the last onboarding screen, whose confirm button marks the end step complete and then asks
 * the parent fragment to route onward. The view model is shared with the parent fragment, so step
 * state set here is the state the parent reads, and onResume reports this step as current whenever
 * the screen returns.
 */
package com.lantera.amimobilemodule.view.onboarding

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.FragmentOnboardingEndBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces.IOnboardingStepRoutingManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.EmptyToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding.OnboardingMainViewModel
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.EndMainOnboardingStepHelper

import kotlinx.coroutines.launch

class OnboardingEndFragment :
    ABaseFragment(R.layout.fragment_onboarding_end) {

    /**
     * Scoped to the parent fragment, so requireParentFragment throws if this fragment is not
     * hosted inside another fragment.
     */
    private val onboardingMainViewModel: OnboardingMainViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val binding : FragmentOnboardingEndBinding by viewBinding(FragmentOnboardingEndBinding::bind)
    companion object {
        fun newInstance(): OnboardingEndFragment {
            return OnboardingEndFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar settings
        binding.toolbarView.apply {
            setLeftModule(EmptyToolbarModule())
            setCenterModule(LogoToolbarModule())
        }

        // Button
        binding.confirmButton.setOnClickListener {
            (onboardingMainViewModel.getStepHelper(
                "EndMainOnboardingStepHelper") as EndMainOnboardingStepHelper)
                .also { it.setCompleted(true) }

            // Runs on the view lifecycle scope, so it is cancelled if the view is destroyed first;
            // if the parent does not implement IOnboardingStepRoutingManager, the safe cast gives
            // null and nothing happens.
            viewLifecycleOwner.lifecycleScope.launch {
                (parentFragment as? IOnboardingStepRoutingManager)?.redirectToNextStep()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the same key as the click handler, tying this screen to one step helper in the view
        // model.
        onboardingMainViewModel.updateCurrentStep("EndMainOnboardingStepHelper")
    }
}
