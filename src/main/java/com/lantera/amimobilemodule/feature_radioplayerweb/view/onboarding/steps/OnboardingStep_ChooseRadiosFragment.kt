/*
 * Runs the onboarding step in which the user picks favourite radio stations from a grid. The view
 * model is fed the step helper's station state flow and emits station cells, the confirm-button
 * state, errors and loading. The fragment shows a stepper header and the station cells together in
 * one grid and writes each new selection back to the step helper. Confirming goes straight to the
 * next step when the helper holds exactly one station, and otherwise opens the sorting step. A
 * generic error dialog lets the user skip this step.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.steps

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
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.isLandscape
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.wrapToList
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentOnboardingStepRadiosBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.adapter.OnboardingFavoriteStationsAdapter
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.exceptions.RadioActionTooManyItemsException
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.FavoriteStationModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.onboarding.helper.FavRadioWebOnboardingStepHelper
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.onboarding.steps.OnboardingStep_ChooseRadiosViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.adapter.OnboardingStep_StepperAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces.IOnboardingStepRoutingManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.modelview.StepperInfoModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding.OnboardingMainViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnboardingStep_ChooseRadiosFragment : ABaseFragment(R.layout.fragment_onboarding_step_radios), OnboardingFavoriteStationsAdapter.IOnboardingFavoriteStationsAdapter {

  companion object {
    fun newInstance() = OnboardingStep_ChooseRadiosFragment()
  }

  private val binding by viewBinding(FragmentOnboardingStepRadiosBinding::bind) { list.adapter = null }
  private val viewModel by viewModels<OnboardingStep_ChooseRadiosViewModel>()
  /**
   * Scoped to the parent fragment, so this step shares one instance with the onboarding host and
   * its other steps.
   */
  internal val onboardingMainViewModel by viewModels<OnboardingMainViewModel>({ requireParentFragment() })

  /**
   * Lazy, so the lookup waits until first use, when the parent fragment exists. The same string
   * key is used in onResume and when opening the sort step.
   */
  internal val stepHelper by lazy { onboardingMainViewModel.getStepHelper<FavRadioWebOnboardingStepHelper>("FavRadioWebOnboardingStepHelper") }
  internal lateinit var onboardingStepperAdapter: OnboardingStep_StepperAdapter
  private lateinit var onboardingFavoriteStationsAdapter: OnboardingFavoriteStationsAdapter

  private var loadingUiHandler: LoadingUiHandler? = null


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initToolbar()
    initRecycler()
    initStepButtons()

    // Collection runs only while the view is resumed. Each label emission rebuilds the single
    // stepper header item from the current step tags.
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
      LabelManager.getLabelFlow("OP_06").collect {
        onboardingStepperAdapter.submitList(StepperInfoModelView(onboardingMainViewModel.getStepTagList(true), it).wrapToList())
      }
    }

    // The view model observes the helper's station flow. It answers through
    // favoriteStationModelView and stepButtonLiveData, which are observed below.
    viewModel.init(stepHelper.getStationListStateFlow())
    viewModel.favoriteStationModelView.observe(viewLifecycleOwner, ::onRadiosLoaded)
    viewModel.stepButtonLiveData.observe(viewLifecycleOwner,  ::onStepButtonsChanged)
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.errorSharedFlow.collectLatest {
        // A too-many-items error shows only the exception's own message, or an empty string if it
        // has none, with an OK button. Any other error shows the generic dialog, whose button
        // marks this step as skipped and then routes onward.
        if (it.throwable is RadioActionTooManyItemsException) {
          DialogUiManager.showErrorDialog(requireActivity(), it.throwable.message ?: "", buttonLabel = getString(android.R.string.ok))
        }

        else {
          DialogUiManager.showErrorDialog(requireActivity(),
                                          LabelManager.getLabel("RP_10"),
                                          LabelManager.getLabel("RP_09"),
                                          buttonCallback = {
                                            stepHelper.hasUserSkippedRadioOnboarding = true
                                            viewLifecycleOwner.lifecycleScope.launch { (parentFragment as? IOnboardingStepRoutingManager)?.redirectToNextStep() }
                                          }, buttonLabel = LabelManager.getLabel("RP_11"))
        }
      }
    }

    // Kept in a field and bound to viewLifecycleOwner, so the loading UI follows
    // viewModel.loadingLiveData only while the view exists.
    loadingUiHandler = LoadingUiHandler(requireActivity(), viewLifecycleOwner, viewModel.loadingLiveData)
  }


  override fun onResume() {
    super.onResume()
    // Runs on every resume, including a return from the sort step, so the shared view model always
    // treats this step as current.
    onboardingMainViewModel.updateCurrentStep("FavRadioWebOnboardingStepHelper")
  }


  /**
   * Only forwards the tap. The toggled state comes back through favoriteStationModelView into
   * onRadiosLoaded.
   */
  override fun onItemClicked(item: FavoriteStationModelView) {
    viewModel.updateFavorite(item)
  }


  private fun initToolbar() {
    binding.toolbarView.run {
      setCenterModule(LogoToolbarModule())
    }
  }


  private fun initRecycler() {
    // The grid has 7 columns in landscape and 4 in portrait. The stepper adapter gets the same
    // count, so its header can match the grid width.
    val cellCount = if (requireActivity().isLandscape()) 7 else 4

    onboardingStepperAdapter = OnboardingStep_StepperAdapter(requireParentFragment() as? IOnboardingStepRoutingManager, null, cellCount)
    onboardingFavoriteStationsAdapter = OnboardingFavoriteStationsAdapter(this)

    binding.list.run {
      adapter = ConcatAdapter(onboardingStepperAdapter, onboardingFavoriteStationsAdapter)
      // With no item animator, lists resubmitted after a favourite toggle show without change
      // animations.
      itemAnimator =  null
      layoutManager = GridLayoutManager(context, cellCount, RecyclerView.VERTICAL, false).apply {
        // Cells default to one span each, so portrait shows 4 station cells per row. The lookup
        // reads the live ConcatAdapter's adapters each time it runs.
        spanSizeLookup = ConcatSpanSizeLookup(spanSize = 1) { (adapter as ConcatAdapter).adapters }
      }
      addItemDecoration(ConcatItemDecoration { (adapter as ConcatAdapter).adapters })
    }
  }


  private fun initStepButtons() {
    binding.confirmButton.setOnClickListener {
      parentFragmentManager.beginTransaction().run {

        // With exactly one station there is nothing to sort, so the sort step is skipped. The
        // transaction begun above is still committed in this branch.
        if (stepHelper.getStationListStateFlow().value.size == 1) {
          viewLifecycleOwner.lifecycleScope.launch { (parentFragment as? IOnboardingStepRoutingManager)?.redirectToNextStep() }
        }

        else {
          replaceSiblingFragment(OnboardingStep_SortRadiosFragment.newInstance(), "FavRadioWebOnboardingStepHelper", true)
        }

        commit()
      }
    }
  }


  /**
   * The adapter gets the cell list, but the helper gets viewModel.favoriteStationList. Each
   * rawData must be a Station, or the cast throws.
   */
  private fun onRadiosLoaded(item: List<FavoriteStationModelView>) {
    onboardingFavoriteStationsAdapter.submitList(item)
    stepHelper.setFavoriteStationList(viewModel.favoriteStationList.map { it.rawData as Station })
  }


  /**
   * The confirm button's enabled state follows the view model's selection rules only.
   */
  private fun onStepButtonsChanged(isConfirmed: Boolean) {
    binding.confirmButton.isEnabled = isConfirmed
  }
}
