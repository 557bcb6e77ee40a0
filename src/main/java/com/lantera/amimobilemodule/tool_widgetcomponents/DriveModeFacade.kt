/*
 * Registers the drive-mode singletons in Koin and unloads them again. Call init before
 * startRoutines or the permission query, because both resolve DriveRepository from the global Koin
 * context. clear unloads the module, so a later init registers fresh definitions.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents

import android.content.Context
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.DriveRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.ActivityDetectionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.LocationDetectionHandler
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

class DriveModeFacade : ISubModuleFacade {
    private var currentKoinModule: Module? = null
    override fun init(context: Context) {
        // Each single is built the first time it is resolved and then shared. The handler gets the
        // application context, which outlives the Context passed in.
        currentKoinModule = module {
            single<DriveModeFacade> {// Koin Bean - Sub-module Facade
                this@DriveModeFacade
            }
            single<ActivityDetectionHandler> {
                ActivityDetectionHandler(context.applicationContext)
            }
            single<LocationDetectionHandler> {
                LocationDetectionHandler()
            }
            single<DriveRepository> {
                DriveRepository()
            }
        }.also {
            loadKoinModules(it)
        }
    }

    override fun startRoutines(context: Context, coroutineScope: CoroutineScope) {
        // Resolves the repository from the global context, building it on first access, and starts
        // its routine.
        GlobalContext.get().get<DriveRepository>().startRoutine()
    }

    override fun getPermissionRequiredList(): List<String>? {
        return Companion.getPermissionRequiredList()
    }

    override fun clear() {
        // Unloading removes these definitions from Koin. Setting the field to null makes a
        // repeated clear a no-op.
        currentKoinModule?.let { unloadKoinModules(it) }
        currentKoinModule = null
    }

    companion object {
        fun getPermissionRequiredList(): List<String>? {
            return GlobalContext.get().get<DriveRepository>().permissionList
        }
    }

}
