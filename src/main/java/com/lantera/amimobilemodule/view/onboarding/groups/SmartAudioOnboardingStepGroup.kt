/*
 * Decides whether the smart audio onboarding still has to run, and opens its permission steps when
 * it does. The step counts as completed when the user skipped it or when the repository's
 * connection flow first reports connected; otherwise start shows the permission-steps fragment.
 */
package com.lantera.amimobilemodule.view.onboarding.groups

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepGroup
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.view.onboarding.steps.SmartAudioOnboardingPermissionStepsFragment
import kotlinx.coroutines.flow.firstOrNull
import org.koin.java.KoinJavaComponent

internal class SmartAudioOnboardingStepGroup : AOnboardingStepGroup(
    "SmartAudioOnboardingStepGroup",
) {
    /**
     * Koin resolves this lazily, on first use.
     */
    private val smartAudioRepository by KoinJavaComponent.inject<SmartAudioRepository>(SmartAudioRepository::class.java)

    override suspend fun isCompleted(): Boolean {
        val skipped = smartAudioRepository.hasUserSkippedSmartAudioOnboarding
        // A skipped onboarding counts as completed without checking the connection
        if (skipped) return true
        // Only the first emitted value is taken. firstOrNull yields null when the flow ends
        // without emitting, and safe() turns that nullable result into the Boolean returned here.
        return smartAudioRepository.isConnectedFlow().firstOrNull().safe()
    }

    override fun start(activity: FragmentActivity) {
        activity.replaceFragment(
            fragment = SmartAudioOnboardingPermissionStepsFragment.newInstance(
                requestKey = "onboarding_flow_request_key",
                isRedirectionEnabled = true,
            ),
            tag = "SmartAudioOnboardingPermissionStepsFragment",
        )
    }
}
