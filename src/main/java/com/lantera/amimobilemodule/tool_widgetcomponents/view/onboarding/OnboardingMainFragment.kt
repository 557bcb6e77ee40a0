/*
 * Hosts a multi-step onboarding flow inside a child fragment area. Once the view exists, it loads
 * the view model with the group tag argument. It then asks the view model for the next step and
 * swaps that step's fragment in. When no step remains, it saves the onboarding data and posts an
 * empty fragment result under the request key. Step pages call back through the routing interface
 * to advance, finish or return to an earlier step.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentOnboardingMainBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces.IOnboardingStepRoutingManager
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding.OnboardingMainViewModel
import kotlinx.coroutines.launch

/**
 * A simple [Fragment] subclass.
 * Use the [OnboardingMainFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OnboardingMainFragment :
    ABaseFragment(R.layout.fragment_onboarding_main), IOnboardingStepRoutingManager {

    companion object {
        const val TAG = "OnboardingMainFragment"
        private const val BUNDLE_REQUEST_KEY = "bundle_request_key"
        private const val BUNDLE_GROUP_TAG = "bundle_group_tag"

        fun newInstance(requestKey: String, groupTag: String): OnboardingMainFragment =
            OnboardingMainFragment().apply {
                // Both values are read back with !!, so an instance built without this factory
                // throws once its view is created.
                arguments = bundleOf(BUNDLE_REQUEST_KEY to requestKey, BUNDLE_GROUP_TAG to groupTag)
            }
    }

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    private lateinit var loadingUiHandler: LoadingUiHandler
    /**
     * Scoped to this fragment's own viewModelStore, so the step state is kept across configuration
     * changes but not shared with the activity.
     */
    private val onboardingMainViewModel: OnboardingMainViewModel by createViewModelLazy(
        OnboardingMainViewModel::class, { viewModelStore }
    )
    private val binding: FragmentOnboardingMainBinding by viewBinding(FragmentOnboardingMainBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingUiHandler = LoadingUiHandler(
            requireActivity(),
            viewLifecycleOwner,
            onboardingMainViewModel.loadingLiveData
        )
        // init is awaited before the first step is chosen, so getNextStepHelper works on the
        // loaded group.
        lifecycleScope.launch {
            onboardingMainViewModel.init(requireArguments().getString(BUNDLE_GROUP_TAG)!!)
            // After recreation the restored child fragments already show the current step, and
            // redirecting again would stack a duplicate page.
            if (savedInstanceState == null) {
                redirectToNextStep(true)
            }
        }
    }

    override fun redirectToNextStep(isFirstPage: Boolean) {

        val nextStepHelper = onboardingMainViewModel.getNextStepHelper()
        // A null helper means no step remains, so completion runs instead of navigation.
        if (nextStepHelper == null) {
            lifecycleScope.launch { performFlowCompletion() }
        } else {
            // The third argument is false only for the opening page and true for every later step.
            replaceFragment(nextStepHelper.createStepPageFragment(), nextStepHelper.stepContentTag, !isFirstPage)
        }
    }

    override suspend fun performFlowCompletion() {
        onboardingMainViewModel.saveOnboardingData()
        // The result bundle is empty, so the listener on the request key learns only that the flow
        // finished.
        setFragmentResult(requireArguments().getString(BUNDLE_REQUEST_KEY)!!, bundleOf())
    }

    override fun performBackToStep(stepTag: String) {
        val stepTagList = onboardingMainViewModel.getStepTagList()
        val stepInfoWithStepTag = stepTagList.firstOrNull { it.stepTag == stepTag }
        val index = stepTagList.indexOf(stepInfoWithStepTag)
        // With steps [A, B, C] and stepTag "B", index is 1 and C's entry is popped inclusively,
        // leaving B on top; for the last step getOrNull returns null and nothing is popped.
        val previousFragmentTag = stepTagList.getOrNull(index + 1)

        if (previousFragmentTag != null)
            childFragmentManager.popBackStack(
                previousFragmentTag.stepTag,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
    }
}
