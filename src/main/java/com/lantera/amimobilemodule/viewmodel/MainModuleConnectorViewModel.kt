/*
 * Drives onboarding navigation over the orchestrator's step groups and decides whether to show the
 * already-in-home warning. A coroutine in viewModelScope collects the foreground flow to track
 * when the app went to background, and the warning check combines that timestamp with a persisted
 * flag.
 */
package com.lantera.amimobilemodule.viewmodel

import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepGroup
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.persistence.VehiclePreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.java.KoinJavaComponent

class MainModuleConnectorViewModel: ABaseViewModel() {

    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)

    private val appStateHandler: AppStateHandler by KoinJavaComponent.inject(AppStateHandler::class.java)
    private val vehiclePreferences: VehiclePreferences by KoinJavaComponent.inject(VehiclePreferences::class.java)

    /**
     * Captured once when the view model is built.
     */
    private val onboardingStepGroupList: List<AOnboardingStepGroup> = useCaseOrchestrator.onboardingStepGroupList

    // Time the app went to background; null while it is in foreground
    private var lastBackgroundTimestamp: Long? = null

    init {
        viewModelScope.launch {
            appStateHandler.isAppForegroundFlow.collect {
                lastBackgroundTimestamp = if (!it) {
                    DateTime.now().millis
                } else {
                    null
                }
            }
        }
    }
    /**
     * Scans in list order and returns the first group whose isCompleted() result, after safe(), is
     * false, or null if there is none.
     */
    suspend fun getNextStep(): AOnboardingStepGroup? = onboardingStepGroupList
        .find { !it.isCompleted().safe() }

    /**
     * mapNotNull drops groups that report null, so they never block completion; an empty list
     * yields true.
     */
    suspend fun isOnboardingCompleted(): Boolean = onboardingStepGroupList
        .mapNotNull { it.isCompleted() }
        .all { it }

    fun applyNotDisplayAlreadyInHomeWarning() {
        vehiclePreferences.setAlreadyInHomeWarningFlag(true)
    }

    /**
     * True only if the flag is unset and the app went to background less than 300 ms ago (200 ms
     * passes, 400 ms fails), or no timestamp is stored, which falls back to safe(true).
     */
    fun isAlreadyInHomeWarningNeeded(): Boolean =
        vehiclePreferences.isAlreadyInHomeWarningFlag().not() &&
                lastBackgroundTimestamp?.let { DateTime.now().millis - it < 300L }.safe(true)
}
