/*
 * Lets a dashboard settings screen read and toggle two flags, time and weather display, stored in
 * injected UI component preferences; each setter and getter touches one property directly.
 */
package com.lantera.amimobilemodule.viewmodel.settings.subsection

import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.UiComponentPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import org.koin.java.KoinJavaComponent

/**
 * ViewModel class used to interact with DashboardSettings use cases.
 */
open class DashboardSettingsViewModel : ABaseViewModel() {
    /**
     * The property is protected and the class is open, so subclasses can reach the same
     * preferences for further flags.
     */
    protected val uiComponentPreferences: UiComponentPreferences by KoinJavaComponent.inject(
        UiComponentPreferences::class.java)

    fun setTimePreferences(on: Boolean) {
        uiComponentPreferences.timeCondition = on
    }

    fun setWeatherPreferences(on: Boolean) {
        uiComponentPreferences.weatherCondition = on
    }

    fun getTimePreferences(): Boolean {
        return uiComponentPreferences.timeCondition
    }

    fun getWeatherPreferences(): Boolean {
        return uiComponentPreferences.weatherCondition
    }
}
