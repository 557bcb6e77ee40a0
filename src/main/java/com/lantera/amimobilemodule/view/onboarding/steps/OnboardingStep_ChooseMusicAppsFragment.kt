/*
 * Shows the onboarding step where the user picks a favorite music app, in a two-column grid that
 * puts stepper rows above a list of installed apps. The fragment shares OnboardingMainViewModel
 * with its parent fragment, takes the step helper from it, and seeds its own view model with the
 * helper's favorite-music flow. Installed apps and confirm-button state arrive as LiveData and are
 * pushed into the adapter and button. Confirming writes the chosen app back to the helper and asks
 * the parent to route to the next step. initRecycler must run before the label flow or observers
 * deliver data, since they write to the lateinit adapters.
 */
package com.lantera.amimobilemodule.view.onboarding.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.carousell.concatadapterextension.ConcatItemDecoration
import com.carousell.concatadapterextension.ConcatSpanSizeLookup
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.orEmpty
import com.lantera.amimobilemodule.basics_common.commons.extensions.wrapToList
import com.lantera.amimobilemodule.databinding.FragmentOnboardingStepMusicAppsBinding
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
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.OnboardingStep_ChooseMusicAppsViewModel
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.MusicAppListOnboardingStepHelper
import kotlinx.coroutines.launch

class OnboardingStep_ChooseMusicAppsFragment : ABaseFragment(R.layout.fragment_onboarding_step_music_apps) {

    companion object {
        fun newInstance(): OnboardingStep_ChooseMusicAppsFragment {
            return OnboardingStep_ChooseMusicAppsFragment()
        }
    }

    /**
     * Scoped to the parent fragment so every step shares one instance; requireParentFragment
     * throws if this fragment has no parent.
     */
    private val onboardingMainViewModel: OnboardingMainViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Lazy, so the lookup waits until first use after attachment; the cast throws
     * ClassCastException if the helper registered under this key is another type.
     */
    private val stepHelper by lazy {
        onboardingMainViewModel.getStepHelper("MusicAppListOnboardingStepHelper") as MusicAppListOnboardingStepHelper
    }

    private val viewModel: OnboardingStep_ChooseMusicAppsViewModel by viewModels()

    /**
     * The cleanup block clears the RecyclerView adapter when the binding is released, so the
     * adapters are not held beyond the view.
     */
    private val binding by viewBinding(FragmentOnboardingStepMusicAppsBinding::bind) {
        list.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initRecycler()
        initStepButtons()

        // Collection is suspended while the view is below RESUMED; each new title resubmits a
        // one-item list built from the step tags and that title.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            LabelManager.getLabelFlow("OP_02").collect { title ->
                onboardingStepperAdapter.submitList(
                    StepperInfoModelView(
                        onboardingMainViewModel.getStepTagList(true),
                        title
                    ).wrapToList()
                )
            }
        }

        viewModel.init(stepHelper.getFavoriteMusicFlow().orEmpty())

        viewModel.getInstalledApps().observe(viewLifecycleOwner, ::onAppsLoaded)
        viewModel.getStepButtons().observe(viewLifecycleOwner, ::onStepButtonsChanged)
    }

    private fun initToolbar() {
        with(binding.toolbarView) {
            // A count of 0 means this fragment is the first on the back stack, so the left slot
            // gets an empty module.
            if (parentFragmentManager.backStackEntryCount == 0) {
                setLeftModule(EmptyToolbarModule())
            }
            setCenterModule(LogoToolbarModule())
        }
    }

    private lateinit var onboardingStepperAdapter: OnboardingStep_StepperAdapter
    private lateinit var onboardingFavoriteAppsAdapter: OnboardingFavoriteAppsAdapter

    private fun initRecycler() = with(binding.list) {
        // The safe cast passes null when the parent does not implement the routing interface.
        onboardingStepperAdapter =
            OnboardingStep_StepperAdapter(requireParentFragment() as? IOnboardingStepRoutingManager)
        onboardingFavoriteAppsAdapter = OnboardingFavoriteAppsAdapter(
            OnboardingFavoriteAppsAdapter.IOnboardingFavoriteAppsAdapter(viewModel::updateFavorite)
        )
        adapter = ConcatAdapter(
            onboardingStepperAdapter,
            onboardingFavoriteAppsAdapter
        )
        // With no item animator, resubmitted lists update without change animations.
        itemAnimator = null
        // The lambdas re-read the ConcatAdapter's sub-adapters each time, so span sizes and
        // decorations are resolved per sub-adapter against the two-column grid.
        layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = ConcatSpanSizeLookup(1) { (adapter as ConcatAdapter).adapters }
        }
        addItemDecoration(ConcatItemDecoration { (adapter as ConcatAdapter).adapters })
    }

    private fun initStepButtons() = with(binding.confirmButton) {
        // The favorite is saved before routing, so the next step sees it; the launch is tied to
        // the view lifecycle and is cancelled if the view is destroyed first.
        setOnClickListener {
            stepHelper.setFavoriteMusicApp(viewModel.getFavoriteApp())
            viewLifecycleOwner.lifecycleScope.launch {
                (parentFragment as? IOnboardingStepRoutingManager)?.redirectToNextStep()
            }
        }
    }

    private fun onStepButtonsChanged(item: StepButtonsModelView) {
        binding.confirmButton.isEnabled = item.isConfirmedEnabled
    }

    private fun onAppsLoaded(item: List<FavoriteAppModelView>) {
        onboardingFavoriteAppsAdapter.submitList(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a later step, so the shared view model
        // always records this step as current.
        onboardingMainViewModel.updateCurrentStep("MusicAppListOnboardingStepHelper")
    }
}
