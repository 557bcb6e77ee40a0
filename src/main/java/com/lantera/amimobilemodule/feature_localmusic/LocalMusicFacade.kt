/*
 * Registers the local-music repositories, playlist managers and scanners as Koin singletons when
 * init runs, and removes them on clear. The module built by init is kept so clear can unload that
 * same instance.
 */
package com.lantera.amimobilemodule.feature_localmusic

import android.content.Context
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.feature_localmusic.repository.LocalMusicRepository
import com.lantera.amimobilemodule.feature_localmusic.repository.LocalPlaylistsFromExternalStorageManager
import com.lantera.amimobilemodule.feature_localmusic.repository.LocalPlaylistsFromStorageAccessFrameworkManager
import com.lantera.amimobilemodule.feature_localmusic.repository.persistence.LocalPlaylistsRepository
import com.lantera.amimobilemodule.feature_localmusic.repository.persistence.PlaylistScannerFromExternalStorage
import com.lantera.amimobilemodule.feature_localmusic.repository.persistence.PlaylistScannerFromStorageAccessFramework
import com.lantera.amimobilemodule.feature_localmusic.repository.persistence.StorageAccessFrameworkTreeRepository
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

class LocalMusicFacade : ISubModuleFacade {
    /**
     * Module loaded by the latest init; null before init and after clear.
     */
    private var currentKoinModule: Module? = null

    override fun init(context: Context) {
        val koinModule = module {
            // Lets other Koin consumers resolve this facade instance.
            single { this@LocalMusicFacade }
            single { LocalMusicRepository() }
            single { LocalPlaylistsRepository() }
            single { StorageAccessFrameworkTreeRepository() }

            single { LocalPlaylistsFromStorageAccessFrameworkManager() }
            single { LocalPlaylistsFromExternalStorageManager() }

            single { PlaylistScannerFromStorageAccessFramework() }
            single { PlaylistScannerFromExternalStorage() }
        }
        // Each init builds a fresh module, and this field keeps only the most recent one.
        currentKoinModule = koinModule
        loadKoinModules(koinModule)
    }

    override fun clear() {
        // Skipped when init never ran or clear already ran, so repeated calls do nothing.
        currentKoinModule?.let { unloadKoinModules(it) }
        currentKoinModule = null
    }
}
