/*
 * Shows an onboarding step where the user picks a favorite navigation app from a two-column grid.
 * A ConcatAdapter stacks a stepper header above the app list. The header's title comes from a
 * label flow, while the app items and the confirm-button state come from this step's own view
 * model. That view model is fed the favorite flow from a helper held by the parent's shared
 * onboarding view model. Confirming writes the choice back through the helper and asks the parent
 * to move on. Adapters must exist, via initRecycler, before the label collector and the observers
 * submit lists to them.
 */
package com.lantera.amimobilemodule.view.onboarding.steps

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.carousell.concatadapterextension.ConcatItemDecoration
import com.carousell.concatadapterextension.ConcatSpanSizeLookup
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.orEmpty
import com.lantera.amimobilemodule.basics_common.commons.extensions.wrapToList
import com.lantera.amimobilemodule.databinding.FragmentOnboardingStepNavigationAppsBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.adapter.OnboardingStep_StepperAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces.IOnboardingStepRoutingManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.modelview.StepperInfoModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.EmptyToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding.OnboardingMainViewModel
import com.lantera.amimobilemodule.view.onboarding.steps.adapter.OnboardingFavoriteAppsAdapter
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.FavoriteAppModelView
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.StepButtonsModelView
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.OnboardingStep_ChooseNavigationAppsViewModel
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.NavAppListOnboardingStepHelper

import kotlinx.coroutines.launch

class OnboardingStep_ChooseNavigationAppsFragment : ABaseFragment(R.layout.fragment_onboarding_step_navigation_apps) {

    private val binding: FragmentOnboardingStepNavigationAppsBinding by viewBinding(
        FragmentOnboardingStepNavigationAppsBinding::bind
    ) { list.adapter = null }
    private lateinit var onboardingFavoriteAppsAdapter: OnboardingFavoriteAppsAdapter
    private lateinit var onboardingStepperAdapter: OnboardingStep_StepperAdapter

    /**
     * Scoped to the parent fragment, so every step hosted by that parent shares one instance and
     * its step helpers.
     */
    internal val onboardingMainViewModel: OnboardingMainViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val stepHelper: NavAppListOnboardingStepHelper by lazy {
        // Resolved on first use; the non-safe cast throws if the lookup returns another type or
        // null.
        onboardingMainViewModel.getStepHelper("NavAppListOnboardingStepHelper") as NavAppListOnboardingStepHelper
    }

    private val viewModel: OnboardingStep_ChooseNavigationAppsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initRecycler()
        initStepButtons()

        // Collection pauses while the view is not resumed, and each emitted label rebuilds the
        // single stepper item with a fresh step tag list.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            LabelManager.getLabelFlow("OP_04").collect { nextButtonLabel ->
                onboardingStepperAdapter.submitList(
                    StepperInfoModelView(
                        stepTagInfoList = onboardingMainViewModel.getStepTagList(true),
                        titleLabel = nextButtonLabel
                    ).wrapToList()
                )
            }
        }

        // A missing favorite flow is replaced by an empty one, so the view model always receives a
        // flow.
        viewModel.init(stepHelper.getFavoriteNavigationFlow().orEmpty())
        viewModel.installedApps.observe(viewLifecycleOwner, ::onAppsLoaded)
        viewModel.stepButtons.observe(viewLifecycleOwner, ::onStepButtonsChanged)
    }

    private fun initToolbar() {
        with (binding.toolbarView) {
            // block back button for first onboarding step
            if (parentFragmentManager.backStackEntryCount == 0) {
                setLeftModule(EmptyToolbarModule())
            }
            setCenterModule(LogoToolbarModule())
        }
    }

    private fun initRecycler() {
        // The safe cast passes null when the parent does not implement the routing interface.
        onboardingStepperAdapter = OnboardingStep_StepperAdapter(requireParentFragment() as? IOnboardingStepRoutingManager)
        onboardingFavoriteAppsAdapter = OnboardingFavoriteAppsAdapter(viewModel::updateFavorite)
        binding.list.apply {
            adapter = ConcatAdapter(onboardingStepperAdapter, onboardingFavoriteAppsAdapter)
            // With no item animator, resubmitted lists update without change animations.
            itemAnimator = null
            // Two spans per row, so each favorite app cell can sit beside another while other rows
            // can span the width.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
                // The lookup and the decoration read the child adapters through lambdas at layout
                // time; the casts hold because the adapter set two lines above is a ConcatAdapter.
                spanSizeLookup = ConcatSpanSizeLookup(1) { (adapter as ConcatAdapter).adapters }
            }
            addItemDecoration(ConcatItemDecoration { (adapter as ConcatAdapter).adapters })
        }
    }

    private fun initStepButtons() {
        binding.confirmButton.setOnClickListener {
            // The favorite is read at click time, so it reflects the latest updateFavorite call
            // from the grid.
            stepHelper.setFavoriteNavigationApp(viewModel.favoriteApp)
            // Launched in the view lifecycle scope, so the redirect is cancelled if the view is
            // destroyed first; it is silently skipped when the parent is not a router.
            viewLifecycleOwner.lifecycleScope.launch {
                (parentFragment as? IOnboardingStepRoutingManager)?.redirectToNextStep()
            }
        }
    }

    private fun onStepButtonsChanged(model: StepButtonsModelView) {
        // Keeps the button disabled until the view model reports a confirmable selection.
        binding.confirmButton.isEnabled = model.isConfirmedEnabled
    }

    private fun onAppsLoaded(items: List<FavoriteAppModelView>) {
        onboardingFavoriteAppsAdapter.submitList(items)
    }

    override fun onResume() {
        // Runs on every resume, so returning to this step through the back stack reports it again.
        super.onResume()
        // Send step name
        onboardingMainViewModel.updateCurrentStep("NavAppListOnboardingStepHelper")
    }

    companion object {
        fun newInstance() = OnboardingStep_ChooseNavigationAppsFragment()
    }

}
