/*
 * Base for permission-step view models: subclasses supply the step lists, and a shared check
 * decides when onboarding may advance.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding.abstracts

import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.PermissionStepItemModelView
import kotlinx.coroutines.flow.Flow

abstract class AOnboardingPermissionStepsViewModel : ABaseViewModel() {

    abstract fun getStepListFlow(): Flow<List<PermissionStepItemModelView>>

    open fun isNextStepAvailable(stepList: List<PermissionStepItemModelView>): Boolean {
        // An empty list counts as not ready, because all() alone would return true for it.
        if (stepList.isEmpty()) {
            return false
        }
        return stepList.all { it.isCompleted }
    }
}
