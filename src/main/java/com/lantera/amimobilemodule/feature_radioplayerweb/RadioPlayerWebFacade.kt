/*
 * Wires the web radio player sub-module into the app. init registers Koin singletons built from
 * the given context and engine, startRoutines launches background work and clear unregisters them.
 * startRoutines needs init to have run first, because it resolves RadioPlayerRepository from the
 * global Koin context.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb

import android.content.Context
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.feature_radioplayerweb.persistence.RadioPreferences
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerEngine
import com.lantera.amimobilemodule.tool_audioplayer.repository.AudioPlayerRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.location.LocationRepository
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import timber.log.Timber

class RadioPlayerWebFacade(val engine: IRadioPlayerEngine) : ISubModuleFacade {
    /**
     * Kept so that clear unloads exactly the module that init loaded; it is null before init and
     * after clear.
     */
    private var currentKoinModule: Module? = null

    override fun init(context: Context) {
        currentKoinModule = module {
            single { this@RadioPlayerWebFacade }
            // The application context is used so that singletons held by Koin do not keep an
            // Activity alive.
            single { LocationRepository(context.applicationContext) }
            single { RadioPreferences(context.applicationContext) }
            single { RadioPlayerRepository(engine) }
        }.also {
            loadKoinModules(it)
        }
    }

    override fun startRoutines(context: Context, coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            /**
             * refresh the stations and suggested stations for the device country on startup
             */
            val country = Locale.getDefault().country
            GlobalContext.get().get<RadioPlayerRepository>().let { repository ->
                runCatching { repository.getStations(country, true) }.onFailure { Timber.d(it) }
                // Each fetch is wrapped separately, so a failed stations refresh does not skip the
                // suggested stations, and failures are only logged.
                runCatching { repository.getSuggestedStations(country, true) }.onFailure { Timber.d(it) }
            }
        }
        // This runs in its own coroutine because collect suspends for as long as the flow keeps
        // emitting.
        coroutineScope.launch {
            //collect analytics
            AudioPlayerRepository.getAudioAnalyticsInfoFlow().collect(AudioAnalyticsCollector)
        }
    }

    override fun clear() {
        // A second call does nothing, since the field is already null after the first.
        currentKoinModule?.let { unloadKoinModules(it) };
        currentKoinModule = null
    }
}
