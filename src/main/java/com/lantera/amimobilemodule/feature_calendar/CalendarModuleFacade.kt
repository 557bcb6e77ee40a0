/*
 * Registers the calendar feature's Koin singletons when init is called and unloads them in clear,
 * keeping the loaded module in a field between the two calls.
 */
package com.lantera.amimobilemodule.feature_calendar

import android.content.Context
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.feature_calendar.persistence.CalendarPreferences
import com.lantera.amimobilemodule.feature_calendar.repository.CalendarRepository
import com.lantera.amimobilemodule.feature_calendar.utils.CalendarUtils
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

class CalendarModuleFacade : ISubModuleFacade {
    /**
     * Delegates to the companion so callers can read the permission list without creating a
     * facade.
     */
    override fun getPermissionRequiredList(): List<String> {
        return CalendarModuleFacade.getPermissionRequiredList()
    }

    override fun init(context: Context) {
        val module = module {
            single { this@CalendarModuleFacade }

            single { CalendarPreferences(context) }

            single { CalendarUtils() }
            // Provide ContentResolver
            single { context.contentResolver }

            single { CalendarRepository() }
        }
        // Kept so clear can unload the same module instance that was loaded.
        currentKoinModule = module
        loadKoinModules(module)
    }

    override fun clear() {
        // Does nothing when init never ran or clear already ran, since the field is null then.
        currentKoinModule?.let { unloadKoinModules(it) }
        currentKoinModule = null
    }

    companion object {
        fun getPermissionRequiredList(): List<String> {
            return listOf(android.Manifest.permission.READ_CALENDAR)
        }
    }

    private var currentKoinModule: Module? = null
}
