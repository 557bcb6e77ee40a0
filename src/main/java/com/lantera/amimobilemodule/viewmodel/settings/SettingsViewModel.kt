/*
 * Exposes the settings rows held by the injected use case orchestrator, so a settings screen can
 * list them without resolving the orchestrator itself.
 */
package com.lantera.amimobilemodule.viewmodel.settings

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import org.koin.java.KoinJavaComponent

class SettingsViewModel: ABaseViewModel() {
    /**
     * Koin resolves this lazily on first use, so the orchestrator must be registered before
     * getSettingsRowList runs.
     */
    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)

    /**
     * Function returning the setting rows
     */
    fun getSettingsRowList(): List<ISettingsRow> {
        return useCaseOrchestrator.settingsRowList
    }
}
