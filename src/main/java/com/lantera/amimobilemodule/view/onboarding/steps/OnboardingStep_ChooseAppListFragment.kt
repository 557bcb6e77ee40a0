/*
 * Runs the onboarding step where the user picks favourite apps. It builds a one-item stepper
 * header from the parent-scoped OnboardingMainViewModel's step tags and a label flow. The confirm
 * button is enabled only while this fragment's own AppConfigurationViewModel reports a non-empty
 * favourite list. On confirm, the saved changes go to the shared step helper, and then the parent
 * fragment is asked to route onward. The shared view model, helper and routing all depend on the
 * host parent fragment.
 */
package com.lantera.amimobilemodule.view.onboarding.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.wrapToList
import com.lantera.amimobilemodule.databinding.FragmentOnboardingStepMultipleAppsBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.adapter.OnboardingStep_StepperAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces.IOnboardingStepRoutingManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.modelview.StepperInfoModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding.OnboardingMainViewModel
import com.lantera.amimobilemodule.viewmodel.home.AppConfigurationViewModel
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.FavAppListOnboardingStepHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class OnboardingStep_ChooseAppListFragment : ABaseFragment(R.layout.fragment_onboarding_step_multiple_apps) {

    private lateinit var appConfigurationViewModel: AppConfigurationViewModel
    /**
     * Scoped to the parent fragment, so any fragment that uses the same parent as owner gets this
     * same instance.
     */
    private val onboardingMainViewModel: OnboardingMainViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Resolved only on the first confirm click, and the cast throws if the helper registered under
     * this key is another type.
     */
    private val stepHelper: FavAppListOnboardingStepHelper by lazy {
        onboardingMainViewModel.getStepHelper("AppListOnboardingStepHelper") as FavAppListOnboardingStepHelper
    }
    private val binding by viewBinding(FragmentOnboardingStepMultipleAppsBinding::bind) {
        stepperContainerRecyclerView.adapter = null
    }

    // region Init
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment alone, so pending favourite edits stay local until confirm hands
        // them to the step helper.
        appConfigurationViewModel = ViewModelProvider(this, AppConfigurationViewModel.factory(false, true))[AppConfigurationViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initStepper()
        initStepButtons()
        // launchWhenResumed suspends collection below RESUMED. Each emitted description replaces
        // the adapter's list with a single stepper item.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            LabelManager.getLabelFlow("OP_20").collect { description ->
                onboardingStepperAdapter.submitList(
                    StepperInfoModelView(
                        onboardingMainViewModel.getStepTagList(true),
                        description
                    ).wrapToList()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a later step, so the parent's current step
        // is re-marked each time.
        onboardingMainViewModel.updateCurrentStep("AppListOnboardingStepHelper")
    }

    private fun initToolbar() = with(binding) {
        toolbarView.setCenterModule(LogoToolbarModule())
    }

    private lateinit var onboardingStepperAdapter: OnboardingStep_StepperAdapter
    private fun initStepper() = with(binding) {
        // Safe cast: if the parent does not implement the routing interface, the adapter receives
        // null.
        onboardingStepperAdapter = OnboardingStep_StepperAdapter(requireParentFragment() as? IOnboardingStepRoutingManager, spanSize = 4)
        stepperContainerRecyclerView.also { recycler ->
            recycler.adapter = onboardingStepperAdapter
            // With no item animator, no change animation plays when each label emission resubmits
            // the item.
            recycler.itemAnimator = null
        }
    }

    private fun initStepButtons() {
        // An empty list disables confirm, and a list with one package enables it. Collection stops
        // when the view lifecycle ends.
        appConfigurationViewModel.getFavoriteAppsFlow()
            .map { appPackageList -> appPackageList.isNotEmpty() }
            .onEach { buttonsEnabled -> binding.confirmButton.isEnabled = buttonsEnabled }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.confirmButton.setOnClickListener {
            // The saved changes are stored in the shared helper before routing, so the next step
            // can read them.
            stepHelper.setFavoriteAppList(appConfigurationViewModel.saveChanges())
            // Routing runs in the view's lifecycle scope, so it is cancelled if the view is
            // destroyed first. If the parent is not a routing manager, nothing happens.
            viewLifecycleOwner.lifecycleScope.launch {
                (parentFragment as? IOnboardingStepRoutingManager)?.redirectToNextStep()
            }
        }
    }
    // endregion

    companion object {
        fun newInstance() = OnboardingStep_ChooseAppListFragment()
    }
}
