/*
 * Registers this widget sub-module's dependencies with Koin and removes them again. init builds
 * one Koin module of singletons, most of them constructed from the application context, and loads
 * it. The module is remembered so that clear can unload exactly that module. The
 * required-permission list is available both statically through the companion and through the
 * facade interface, so callers can read it with or without an instance. Call init before resolving
 * any of these types, and call clear to undo it.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents

import android.content.Context
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.GenericSettingsPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.UiComponentPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.VolumeTutorialPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.WeatherDataRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.GpsStatusHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.RoutineServicePermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.location.LocationRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.NoExternalVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module

/**
 * The instance itself is registered as a Koin singleton, so injected code can read
 * autoLaunchEnabledDefault from the facade that ran init.
 */
class WidgetComponentsFacade(val autoLaunchEnabledDefault: Boolean = false): ISubModuleFacade {

    companion object {
        fun getPermissionRequiredList(): List<String> {
            return listOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }
    /**
     * Holds the module loaded by init. It is null before init and after clear, so clear does
     * nothing when no module is loaded.
     */
    private var currentKoinModule: Module? = null

    override fun init(context: Context) {

        // Koin creates each single on first resolution and then reuses it. Passing
        // applicationContext rather than the given context keeps these long-lived objects from
        // holding a shorter-lived context.
        val module = org.koin.dsl.module {

            // Returns this existing instance instead of building a new one.
            single<WidgetComponentsFacade> {
                this@WidgetComponentsFacade
            }

            //routine
            single<RoutineServicePermissionHandler> {
                RoutineServicePermissionHandler(
                    context.applicationContext
                )
            }

            single<PermissionHandler> {
                PermissionHandler(
                    context.applicationContext
                )
            }

            single<UiComponentPreferences> {
                UiComponentPreferences(
                    context.applicationContext
                )
            }
            single<GenericSettingsPreferences> {
                GenericSettingsPreferences(
                    context.applicationContext
                )
            }
            single<VolumeTutorialPreferences> {
                VolumeTutorialPreferences(
                    context.applicationContext
                )
            }

            single<LocationRepository> {
                LocationRepository(
                    context.applicationContext
                )
            }

            single<GpsStatusHandler> {
                GpsStatusHandler(
                    context.applicationContext
                )
            }

            // Anything resolving IVolumeRepository receives a NoExternalVolumeRepository.
            single<IVolumeRepository> {
                NoExternalVolumeRepository(
                    context.applicationContext
                )
            }
            single<WeatherDataRepository> {
                WeatherDataRepository()
            }
        }

        // The module is stored before it is loaded so clear can unload it later. If init runs
        // twice, only the most recent module is tracked.
        this.currentKoinModule = module
        loadKoinModules(module)
    }

    override fun getPermissionRequiredList(): List<String> {
        // Delegates to the companion so the instance and static lists stay identical. The list
        // currently holds one entry, coarse location.
        return Companion.getPermissionRequiredList()
    }

    override fun clear() {
        this.currentKoinModule?.let {
            unloadKoinModules(it)
        }
        // Resetting to null makes a repeated clear a no-op and lets a later init track a fresh
        // module.
        this.currentKoinModule = null
    }
}
