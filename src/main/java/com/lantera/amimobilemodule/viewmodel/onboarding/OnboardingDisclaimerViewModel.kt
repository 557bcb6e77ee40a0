/*
 * Marks the startup disclaimer as shown by delegating to StartupRepository; the class is open so
 * OnboardingTwoStepsDisclaimerViewModel can inherit this.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding

import com.lantera.amimobilemodule.repository.StartupRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import org.koin.java.KoinJavaComponent.inject

open class OnboardingDisclaimerViewModel : ABaseViewModel() {
    private val startupRepository: StartupRepository by inject(StartupRepository::class.java)

    fun setDisclaimerShowed() {
        startupRepository.setDisclaimerShowed()
    }
}
