/*
 * Exposes the stored preference that says whether the home time display is enabled, as a flow.
 */
package com.lantera.amimobilemodule.viewmodel.home

import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.UiComponentPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.java.KoinJavaComponent.inject

class TimeViewModel : ABaseViewModel() {

    private val uiComponentPreferences by inject<UiComponentPreferences>(UiComponentPreferences::class.java)

    /**
     * asStateFlow gives a read-only view, so observers cannot change the preference through this
     * property.
     */
    val timeEnabledFlow: Flow<Boolean> =
        uiComponentPreferences.timeFlow.asStateFlow()
}
