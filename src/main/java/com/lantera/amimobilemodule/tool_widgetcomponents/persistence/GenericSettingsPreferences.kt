/*
 * Stores the auto-launch switch as a boolean in the shared preferences from
 * SharedPreferenceManager. It can be read directly or as a Flow, and is written through
 * setAutoLaunchEnabled. When nothing is stored, both reads use autoLaunchEnabledDefault from the
 * WidgetComponentsFacade in Koin's root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.tool_widgetcomponents.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lantera.amimobilemodule.basics_common.commons.extensions.sharedpreference.getBooleanFlow
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.tool_widgetcomponents.WidgetComponentsFacade
import kotlinx.coroutines.flow.Flow
import org.koin.core.context.GlobalContext

internal class GenericSettingsPreferences(
    context: Context
) {
    private val preferences: SharedPreferences by lazy {
        SharedPreferenceManager.get(context)
    }

    /**
     * The facade is resolved on every read, even when a value is stored. Koin must therefore be
     * started with WidgetComponentsFacade registered before this is accessed.
     */
    val isAutoLaunchEnabled: Boolean
        get() = preferences.getBoolean(
            AUTO_LAUNCH_ENABLED,
            GlobalContext.get().scopeRegistry.rootScope.get<WidgetComponentsFacade>().autoLaunchEnabledDefault
        )

    val isAutoLaunchEnabledFlow: Flow<Boolean>
        get() = preferences.getBooleanFlow(
            AUTO_LAUNCH_ENABLED,
            GlobalContext.get().scopeRegistry.rootScope.get<WidgetComponentsFacade>().autoLaunchEnabledDefault
        )

    /**
     * With no argument this turns auto-launch on. edit applies the change asynchronously instead
     * of committing it.
     */
    fun setAutoLaunchEnabled(enabled: Boolean = true) {
        preferences.edit { putBoolean(AUTO_LAUNCH_ENABLED, enabled) }
    }

    companion object {
        const val AUTO_LAUNCH_ENABLED = "auto_launch_enabled"
    }
}
