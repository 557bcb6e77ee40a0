/*
 * Reads and writes the auto-launch setting through the injected generic settings preferences, and
 * reports redirection permission through an injected permission handler. Each method is a single
 * pass-through call, so this view model keeps no state of its own.
 */
package com.lantera.amimobilemodule.viewmodel.settings.subsection

import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.GenericSettingsPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.RoutineServicePermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import org.koin.java.KoinJavaComponent

/**
 * ViewModel class used to interact with AutoLaunchSettings use cases.
 */
class AutoLaunchSettingsViewModel : ABaseViewModel() {
    private val genericSettingsPreferences: GenericSettingsPreferences by KoinJavaComponent.inject(GenericSettingsPreferences::class.java)
    /**
     * Koin resolves both dependencies lazily on first access, so they must be registered before
     * any method here is called.
     */
    private val routineServicePermissionHandler: RoutineServicePermissionHandler by KoinJavaComponent.inject(RoutineServicePermissionHandler::class.java)

    fun isAutoLaunchEnabled(): Boolean {
        return genericSettingsPreferences.isAutoLaunchEnabled
    }

    fun setAutoLaunchEnabled(enable: Boolean) {
        genericSettingsPreferences.setAutoLaunchEnabled(enable)
    }

    /**
     * Returns whether the automatic redirection permissions are granted.
     */
    fun isRedirectionPermissionGranted(): Boolean {
        return routineServicePermissionHandler.isRedirectionPermissionGranted()
    }
}
