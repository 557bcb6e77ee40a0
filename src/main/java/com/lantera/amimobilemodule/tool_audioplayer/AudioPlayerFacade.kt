/*
 * Sets up the audio player sub-module by resolving a notification icon from the given theme and
 * registering the facade, preferences, repository, handler and M3u parser as Koin singletons. init
 * must run before notificationIcon is read or these are injected, and clear unregisters them.
 */
package com.lantera.amimobilemodule.tool_audioplayer

import android.content.Context

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getResourceIdFromThemeAttr
import com.lantera.amimobilemodule.tool_audioplayer.R
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.persistence.AudioPlayerPreferences
import com.lantera.amimobilemodule.tool_audioplayer.repository.AudioPlayerRepository
import com.lantera.amimobilemodule.tool_audioplayer.repository.utils.M3uParser

import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

class AudioPlayerFacade(private val theme: Int) : ISubModuleFacade {

    private var currentKoinModule: Module? = null

    private var _notificationIcon: Int? = null
    /**
     * Reading this before init throws a NullPointerException.
     */
    val notificationIcon: Int get() = _notificationIcon!!

    override fun init(context: Context) {

        _notificationIcon = context.getResourceIdFromThemeAttr(theme, R.attr.iconForegroundService)

        // Each init builds a new module bound to the given context.
        currentKoinModule = module {
            single { this@AudioPlayerFacade }
            single { AudioPlayerPreferences(context) }
            single { AudioPlayerRepository }
            single { AudioPlayerHandler() }
            single { M3uParser() }
        }

        loadKoinModules(currentKoinModule!!)
    }

    /**
     * Nulling the module makes a repeated clear, or one before init, do nothing.
     */
    override fun clear() {
        currentKoinModule?.let {
            unloadKoinModules(it)
        }
        currentKoinModule = null
    }
}
