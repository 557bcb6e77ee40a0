package com.lantera.amimobilemodule.view.onboarding.groups

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepGroup
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_magicbutton.repository.MagicButtonRepository
import com.lantera.amimobilemodule.view.onboarding.MagicButtonOnboardingMainFragment
import kotlinx.coroutines.flow.firstOrNull
import org.koin.java.KoinJavaComponent

internal class MagicButtonOnboardingStepGroup : AOnboardingStepGroup(
    "MagicButtonOnboardingStepGroup",
) {
    private val magicButtonRepository by KoinJavaComponent.inject<MagicButtonRepository>(MagicButtonRepository::class.java)

    override suspend fun isCompleted(): Boolean {
        val skipped = magicButtonRepository.hasUserSkippedMagicButtonOnboarding
        // A skipped onboarding counts as completed without checking the connection
        if (skipped) return true
        // firstOrNull reads only the first emitted value and then stops collecting. It suspends
        // until that value arrives or the flow ends. An empty flow gives null, which safe() turns
        // into the Boolean result.
        return magicButtonRepository.isMagicButtonConnectedFlow.firstOrNull().safe()
    }

    override fun start(activity: FragmentActivity) {
        // Like the other groups, its fragment goes on no back stack: the starting page opens only
        // on an empty one once the last group is completed.
        activity.replaceFragment(
            fragment = MagicButtonOnboardingMainFragment.newInstance("onboarding_flow_request_key"),
            tag = "MagicButtonOnboardingMainFragment",
        )
    }
}
