/*
 * Shows an onboarding step where the user reorders favorite contacts by dragging and then confirms
 * the order. The fragment shares an onboarding view model with its parent fragment and takes from
 * it a step helper that holds the favorite contact list. Its own view model is seeded from that
 * list and publishes the contacts and the confirm button state. One RecyclerView joins a stepper
 * header and the sortable contacts. Confirming writes the list back to the helper and asks the
 * parent to route to the next step.
 */
package com.lantera.amimobilemodule.view.onboarding.steps

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.carousell.concatadapterextension.ConcatItemDecoration
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.orEmpty
import com.lantera.amimobilemodule.basics_common.commons.extensions.wrapToList
import com.lantera.amimobilemodule.databinding.FragmentOnboardingStepSortContactsBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.adapter.OnboardingStep_StepperAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces.IOnboardingStepRoutingManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.modelview.StepperInfoModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.DragItemCallback
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding.OnboardingMainViewModel
import com.lantera.amimobilemodule.view.onboarding.steps.adapter.OnboardingSortContactsAdapter
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.StepButtonsModelView
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.OnboardingStep_SortContactsViewModel
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.FavContactListOnboardingStepHelper

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class OnboardingStep_SortContactsFragment :
    ABaseFragment(R.layout.fragment_onboarding_step_sort_contacts) {
    companion object {
        fun newInstance() = OnboardingStep_SortContactsFragment()
    }

    /**
     * Scoped to the parent fragment, so every step hosted by that parent shares one instance;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    private val onboardingMainViewModel by viewModels<OnboardingMainViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Resolved on first use, in onViewCreated; the cast throws if the helper stored under this key
     * is of another type.
     */
    private val stepHelper by lazy {
        onboardingMainViewModel.getStepHelper("FavContactListOnboardingStepHelper") as FavContactListOnboardingStepHelper
    }

    private val viewModel by viewModels<OnboardingStep_SortContactsViewModel>(
        ownerProducer = { this }
    )

    /**
     * The block detaches the adapter and the touch helper from the list; it reads itemTouchHelper,
     * so initRecycler must have run before the binding is cleared.
     */
    private val binding: FragmentOnboardingStepSortContactsBinding
            by viewBinding(FragmentOnboardingStepSortContactsBinding::bind) {
                list.adapter = null
                itemTouchHelper.attachToRecyclerView(null)
            }

    /**
     * Set in initRecycler, which runs before any observer or label collector can use these
     * adapters.
     */
    private lateinit
    var onboardingSortContactsAdapter: OnboardingSortContactsAdapter
    private lateinit
    var onboardingStepperAdapter: OnboardingStep_StepperAdapter
    private lateinit
    var itemTouchHelper: ItemTouchHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecycler()
        initStepButtons()
        // Collection pauses while the view is not resumed; each emitted label rebuilds the
        // stepper's single item together with the current step tags.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            LabelManager.getLabelFlow("OP_12").collect {
                onboardingStepperAdapter.submitList(
                    StepperInfoModelView(
                        onboardingMainViewModel.getStepTagList(true),
                        it
                    ).wrapToList()
                )
            }
        }
        // Seeds the view model from the helper's favorite list before the observers below start
        // receiving its contacts and button state.
        viewModel.init(stepHelper.getFavoriteContactListStateFlow().orEmpty())
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed but the fragment
        // is kept.
        viewModel.getFavoriteContacts().observe(viewLifecycleOwner, ::onLoaded)
        viewModel.getStepButtons().observe(viewLifecycleOwner, ::onStepButtonsChanged)
    }

    private fun initToolbar() {
        binding.toolbarView.setCenterModule(LogoToolbarModule())
    }

    private fun initRecycler() {
        // this callback is called whenever the drag & drop is done
        val dragItemCallback = { one: Int, another: Int ->
            viewModel.updatePosition(one, another)
            onboardingSortContactsAdapter.notifyItemChanged(one)
            onboardingSortContactsAdapter.notifyItemChanged(another)
        }.let {
            DragItemCallback(it)
        }
        itemTouchHelper = ItemTouchHelper(dragItemCallback)

        // as? yields null when the parent does not implement the routing interface, and that null
        // is handed to the stepper adapter as is.
        onboardingStepperAdapter = (requireParentFragment() as? IOnboardingStepRoutingManager).let {
            OnboardingStep_StepperAdapter(it)
        }

        onboardingSortContactsAdapter =
            OnboardingSortContactsAdapter.IOnboardingSortContactsAdapter(itemTouchHelper::startDrag).let {
                OnboardingSortContactsAdapter(it)
            }

        binding.list.let { recyclerView ->
            recyclerView.layoutManager =
                GridLayoutManager(recyclerView.context, 1, RecyclerView.VERTICAL, false)
            itemTouchHelper.attachToRecyclerView(recyclerView)
            // The stepper adapter comes first, so its header sits above the contacts.
            recyclerView.adapter = ConcatAdapter(
                onboardingStepperAdapter,
                onboardingSortContactsAdapter
            )
            // The decoration reads the adapter list through this lambda rather than holding a
            // fixed copy.
            recyclerView.addItemDecoration(ConcatItemDecoration {
                (recyclerView.adapter as ConcatAdapter).adapters
            })
            // With no item animator, drag updates and new list submissions appear without
            // animation.
            recyclerView.itemAnimator = null
        }
    }

    private fun initStepButtons() {
        binding.confirmButton.setOnClickListener {
            // Stored before navigating, so the helper holds the reordered list when the next step
            // opens.
            stepHelper.setFavoriteContactList(viewModel.favoriteContacts_2)
            // Runs in the view's scope and is cancelled if the view is destroyed first; nothing
            // happens when the parent is not a routing manager.
            viewLifecycleOwner.lifecycleScope.launch {
                (parentFragment as? IOnboardingStepRoutingManager)?.redirectToNextStep()
            }
        }
    }

    private fun onLoaded(favoriteContacts: List<FavoriteContactModelView>) {
        // The list is cast to the interface element type the adapter expects.
        onboardingSortContactsAdapter.submitList(favoriteContacts as List<IFavoriteContactModelView>)
    }

    private fun onStepButtonsChanged(stepButtons: StepButtonsModelView) {
        binding.confirmButton.isEnabled = stepButtons.isConfirmedEnabled
    }

    override fun onResume() {
        super.onResume()
        // Marks this step as current on every resume, using the same key as the helper lookup.
        onboardingMainViewModel.updateCurrentStep("FavContactListOnboardingStepHelper")
    }
}
