/*
 * Registers the local-only music search dependencies with Koin and removes them again. init builds
 * one module holding the facade, a content provider selector and local providers and connectors,
 * stores it and loads it globally; clear unloads that stored module. Each init should be followed
 * by clear before another init, since init replaces the stored reference.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI

import android.content.Context

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.LocalOnlyContentProviderSelector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicPlayerConnector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicPlayerControllerConnector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalPlaylistsProvider

import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

class LocalOnlyMusicSearchFacade: ISubModuleFacade {

    /**
     * Null whenever no module is loaded, so clear on an unloaded facade does nothing.
     */
    private var currentKoinModule: Module? = null

    override fun clear() {
        currentKoinModule?.let {
            unloadKoinModules(it)
        }
        // Resetting the reference makes a repeated clear a no-op instead of unloading the module
        // twice.
        currentKoinModule = null
    }

    override fun init(context: Context) {
        // create new koin module and load it
        val koinModule = module {

            // Add the facade as "single" instance as it can be used by other modules
            single { this@LocalOnlyMusicSearchFacade }

            // Bind the IContentProviderSelector to this custom selector as lazy singleton
            single { LocalOnlyContentProviderSelector() } binds
                    // Both types resolve to the same selector instance, so injecting either the
                    // interface or the concrete class gives one shared object.
                    arrayOf(IContentProviderSelector::class, LocalOnlyContentProviderSelector::class)

            // Add providers for the local only mode
            single { LocalMusicContentProvider() }
            single { LocalMusicProvider() }
            single { LocalPlaylistsProvider() }
            single { LocalMusicPlayerConnector() }
            single { LocalMusicPlayerControllerConnector() }
        }

        currentKoinModule = koinModule
        loadKoinModules(koinModule)
    }
}
