/*
 * Row data for the stepper adapter: ordered step tags whose current flag sets progress, plus a
 * title.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.modelview

import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding.OnboardingMainViewModel

data class StepperInfoModelView(
    val stepTagInfoList: List<OnboardingMainViewModel.StepTagInfo>,
    val titleLabel: String,
)
