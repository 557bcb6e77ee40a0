/*
 * Builds the calendar settings state: a notification toggle passed straight to the repository, and
 * a radio-button list of navigation apps. The available apps, sorted by name, are combined with
 * the stored choice, and any app equal to that choice is checked. When no app matches, the first
 * button is saved through the same setter the UI calls. The list is shared in viewModelScope,
 * replaying the latest value to new collectors.
 */
package com.lantera.amimobilemodule.feature_calendar.viewmodel.settings

import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.feature_calendar.repository.CalendarRepository
import com.lantera.amimobilemodule.feature_calendar.utils.CalendarUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.view.modelview.RadioButtonModelView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

import org.koin.java.KoinJavaComponent.inject

class CalendarSettingsSubsectionViewModel : ABaseViewModel() {

    private val repository: CalendarRepository by inject(clazz = CalendarRepository::class.java)
    private val calendarUtils: CalendarUtils by inject(clazz = CalendarUtils::class.java)

    /**
     * WhileSubscribed(0L) cancels the combine as soon as the last collector leaves, so it restarts
     * on the next subscription.
     */
    private val navigationAppModelViewSharedFlow: SharedFlow<List<RadioButtonModelView>> =
        combine(
            calendarUtils.getCalendarAvailableNavigationApps().map { apps ->
                apps.sortedBy { it.getName() }
            },
            repository.getCalendarNavigationAppFlow()
        ) { navigationApps, activeNavigationApp ->
            var isActiveAppFound = false
            // Example: apps [B, A] are sorted to [A, B]; with B stored, A is unchecked and B is
            // checked.
            val modelViews: List<RadioButtonModelView> = navigationApps.map { app ->
                val isChecked = app == activeNavigationApp
                if (isChecked) {
                    isActiveAppFound = true
                }
                RadioButtonModelView(app.getName(), isChecked, app)
            }

            // Fall back to the first available app when the stored one is not in the list
            if (isActiveAppFound.not()) {
                // If the app list is empty, firstOrNull gives null and nothing is stored.
                modelViews.firstOrNull()?.let(::setCalendarNavigationApp)
            }

            return@combine modelViews
        }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0L), replay = 1)

    fun isCalendarNotificationEnabled(): Boolean =
        repository.isCalendarNotificationEnabled()

    fun setCalendarNotificationEnabled(enable: Boolean) =
        repository.setCalendarNotificationEnabled(enable)

    fun getNavigationAppRadioButtonListFlow(): Flow<List<RadioButtonModelView>> =
        navigationAppModelViewSharedFlow

    fun setCalendarNavigationApp(navigationAppModelView: RadioButtonModelView) {
        // The cast holds for buttons built above, whose rawData is an ExternalApp; any other
        // rawData throws ClassCastException.
        repository.setCalendarNavigationApp(navigationAppModelView.rawData as ExternalApp)
    }
}
