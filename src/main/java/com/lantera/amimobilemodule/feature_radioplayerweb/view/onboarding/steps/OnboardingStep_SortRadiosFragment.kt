/*
 * Shows an onboarding step where the user reorders favorite radio stations by dragging them in a
 * single list, with a stepper header stacked above the station rows. The onboarding view model,
 * shared through the parent fragment, supplies the step helper. The helper's station state flow
 * goes into this step's own view model, which emits the ordered favorites and whether the confirm
 * button is enabled. Drags report moves back to that view model, and confirming writes the
 * reordered stations to the helper before asking the parent to route onward.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.carousell.concatadapterextension.ConcatItemDecoration
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.wrapToList
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentOnboardingStepSortRadiosBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.adapter.OnboardingSortRadiosAdapter
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.FavoriteStationModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.onboarding.helper.FavRadioWebOnboardingStepHelper
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.onboarding.steps.OnboardingStep_SortRadiosViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.adapter.OnboardingStep_StepperAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces.IOnboardingStepRoutingManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.modelview.StepperInfoModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.DragItemCallback
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding.OnboardingMainViewModel
import kotlinx.coroutines.launch

class OnboardingStep_SortRadiosFragment : ABaseFragment(R.layout.fragment_onboarding_step_sort_radios) {
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var onboardingSortRadiosAdapter: OnboardingSortRadiosAdapter
    lateinit var onboardingStepperAdapter: OnboardingStep_StepperAdapter

    /**
     * Scoped to the parent fragment, so this step and the onboarding container share the same
     * instance, including the step tags and the current step.
     */
    val onboardingMainViewModel: OnboardingMainViewModel by viewModels({ requireParentFragment() })
    /**
     * Lazy, so the lookup waits until first use, when the parent is attached; the cast throws if
     * the helper under that key is of another type.
     */
    private val stepHelper by lazy {
        onboardingMainViewModel.getStepHelper("FavRadioWebOnboardingStepHelper") as FavRadioWebOnboardingStepHelper
    }
    private val viewModel: OnboardingStep_SortRadiosViewModel by viewModels()

    // Detach the recycler adapter and drag helper when the view is destroyed
    private val binding: FragmentOnboardingStepSortRadiosBinding by viewBinding(FragmentOnboardingStepSortRadiosBinding::bind) {
        list.adapter = null
        itemTouchHelper.attachToRecyclerView(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecycler()
        initStepButtons()
        // Collection pauses while the fragment is not resumed, and each label emission rebuilds
        // the single-item stepper header with the current step tags.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            LabelManager.getLabelFlow("OP_08").collect { model ->
                onboardingStepperAdapter.submitList(
                    StepperInfoModelView(
                        onboardingMainViewModel.getStepTagList(true),
                        model
                    ).wrapToList()
                )
            }
        }

        // Both observers are bound to the view lifecycle, so updates stop reaching the binding
        // after the view is destroyed.
        viewModel.init(stepHelper.getStationListStateFlow())
        viewModel.favoriteStations.observe(viewLifecycleOwner, ::onLoaded)
        viewModel.stepButtons.observe(viewLifecycleOwner, ::onStepButtonsChanged)
    }

    private fun initToolbar() {
        binding.toolbarView.setCenterModule(LogoToolbarModule())
    }

    private fun initRecycler() {
        // The callback receives the start and target positions of a drag, and the view model moves
        // the item before both rows are redrawn.
        itemTouchHelper = ItemTouchHelper(DragItemCallback { oldType, newType ->
            viewModel.updatePosition(oldType, newType)
            onboardingSortRadiosAdapter.notifyItemChanged(oldType)
            onboardingSortRadiosAdapter.notifyItemChanged(newType)
        })
        // A safe cast, so the stepper adapter gets null when the parent does not implement the
        // routing interface.
        val onboardingStepRoutingManager = (requireParentFragment() as? IOnboardingStepRoutingManager)
        onboardingStepperAdapter = OnboardingStep_StepperAdapter(onboardingStepRoutingManager)
        onboardingSortRadiosAdapter = OnboardingSortRadiosAdapter(
            OnboardingSortRadiosAdapter.IOnboardingSortRadiosAdapter(itemTouchHelper::startDrag)
        )
        binding.list.run {
            // A one-column vertical grid lays the rows out as a plain vertical list.
            layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
            itemTouchHelper.attachToRecyclerView(this)
            // The stepper adapter comes first, so its header sits above the station rows.
            adapter = ConcatAdapter(onboardingStepperAdapter, onboardingSortRadiosAdapter)
            // The lambda reads the concat adapter's current child adapters each time, so
            // decorations follow whichever adapters are attached.
            addItemDecoration(ConcatItemDecoration { (adapter as ConcatAdapter).adapters })
            // With no item animator, swaps and resubmitted lists redraw without change animations.
            itemAnimator = null
        }
    }

    private fun initStepButtons() {
        binding.confirmButton.setOnClickListener {
            // The list order is the order the user sorted, and each model view is mapped back to
            // its raw Station; the cast throws if rawData holds another type.
            stepHelper.setFavoriteStationList(viewModel.getFavoriteStationList().map { it.rawData as Station })
            parentFragmentManager.beginTransaction().apply {
                // Routing runs in a coroutine on the view's lifecycle scope and does nothing when
                // the parent is not a routing manager.
                viewLifecycleOwner.lifecycleScope.launch {
                    (parentFragment as? IOnboardingStepRoutingManager)?.redirectToNextStep()
                }
            }.commit()
        }
    }

    private fun onLoaded(items: List<FavoriteStationModelView>) {
        onboardingSortRadiosAdapter.submitList(items)
    }

    private fun onStepButtonsChanged(activateAction: Boolean) {
        binding.confirmButton.isEnabled = activateAction
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a later step, so the shared model always
        // marks this step as current.
        onboardingMainViewModel.updateCurrentStep("FavRadioWebOnboardingStepHelper")
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the shared onboarding view model.
         */
        fun newInstance() = OnboardingStep_SortRadiosFragment()
    }
}
