/*
 * Registers the music search feature's dependencies with Koin while the sub-module is active and
 * removes them when it is cleared. init builds one module containing the facade itself, a content
 * provider selector, and the local and smart audio providers and connectors as singletons. It then
 * loads that module and keeps a reference to it. clear unloads that same module.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI

import android.content.Context

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.DraleLixContentProviderSelector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicPlayerConnector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicPlayerControllerConnector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalPlaylistsProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio.SmartAudioContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio.SmartAudioPlayerConnector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio.SmartAudioPlayerControllerConnector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio.SmartAudioProvider

import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

class DraleLixMusicSearchFacade : ISubModuleFacade {
    /**
     * Holds the module loaded by init so that clear can unload exactly that module; it is null
     * before init and after clear.
     */
    private var currentKoinModule: Module? = null

    override fun init(context: Context) {
        // With createdAtStart = false, each singleton is built on its first lookup rather than
        // when the module loads.
        module(createdAtStart = false){
            // Registers this facade instance so that other components can resolve it from Koin.
            single { this@DraleLixMusicSearchFacade }

            // A single shared instance answers lookups by either the interface or the concrete
            // class.
            single { DraleLixContentProviderSelector() } binds
                    arrayOf(
                        IContentProviderSelector::class,
                        DraleLixContentProviderSelector::class
                    )

            single { LocalMusicContentProvider() }
            single { LocalMusicProvider() }
            single { LocalPlaylistsProvider() }
            single { LocalMusicPlayerConnector() }
            single { LocalMusicPlayerControllerConnector() }

            single { SmartAudioContentProvider() }
            single { SmartAudioProvider() }
            single { SmartAudioPlayerConnector() }
            single { SmartAudioPlayerControllerConnector() }
        }.also {
            currentKoinModule = it
            loadKoinModules(it)
        }
    }

    override fun clear() {
        // If init never ran, nothing is unloaded. Setting the field to null below makes a second
        // clear do nothing.
        currentKoinModule?.let { unloadKoinModules(it) }
        currentKoinModule = null
    }
}
