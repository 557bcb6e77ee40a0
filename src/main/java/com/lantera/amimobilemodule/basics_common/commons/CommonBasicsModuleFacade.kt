package com.lantera.amimobilemodule.basics_common.commons

import android.app.Application
import android.content.Context
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module

/**
 * Facade of the common basics: the preference file prefix of the use case and the application
 * state handler.
 *
 * @param persistencePrefix prefix of the preference file, so that each use case keeps its own data
 * @param registerDatabaseList databases the use case registers with the basics; every use case
 *   passes none, and the basics keep no database of their own
 */
class CommonBasicsModuleFacade(
    private val persistencePrefix: String,
    @Suppress("unused") private val registerDatabaseList: List<String>,
) : ISubModuleFacade {

    private var currentKoinModule: Module? = null

    override fun init(context: Context) {
        SharedPreferenceManager._PREFERENCE_PREFIX = persistencePrefix

        val module = org.koin.dsl.module {
            single<AppStateHandler> {
                AppStateHandler(context.applicationContext as Application)
            }
        }
        currentKoinModule = module
        loadKoinModules(module)
    }

    override fun clear() {
        currentKoinModule?.let { unloadKoinModules(it) }
        currentKoinModule = null
        SharedPreferenceManager._PREFERENCE_PREFIX = ""
    }
}
