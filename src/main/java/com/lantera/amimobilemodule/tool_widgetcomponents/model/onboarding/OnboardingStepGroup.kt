package com.lantera.amimobilemodule.tool_widgetcomponents.model.onboarding

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepGroup
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepHelper
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.OnboardingMainFragment

/**
 * A group of onboarding steps shown one after the other in the onboarding main screen.
 *
 * @param id tag of the group
 * @param stepList the steps, in order
 * @param canBePlayed whether the group may be played again after it was completed
 */
class OnboardingStepGroup(
    id: String,
    stepList: List<AOnboardingStepHelper>,
    val canBePlayed: Boolean = false,
) : AOnboardingStepGroup(id, stepList) {

    override fun start(activity: FragmentActivity) {
        activity.replaceFragment(
            fragment = OnboardingMainFragment.newInstance(REQUEST_KEY, groupTag),
            tag = OnboardingMainFragment.TAG,
        )
    }

    companion object {
        /** The request key the onboarding flow listens to for the group's completion. */
        const val REQUEST_KEY = "onboarding_flow_request_key"
    }
}
