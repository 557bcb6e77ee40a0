/*
 * Keeps the latest weather reading in a state flow and refreshes it from the network while the app
 * is in the foreground. The first call to getWeatherDataFlow launches a background routine. That
 * routine combines a ticker, the foreground state and location updates, keeps only foreground
 * emissions, throttles them to the update period and fetches weather for the bundled location on
 * the IO dispatcher. Usable results are written to the state flow on the main dispatcher, and
 * failures are only logged. When the routine completes, its job reference is cleared so a later
 * call starts a new one.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.repository

import android.location.Location
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.extensions.fromSuspend
import com.lantera.amimobilemodule.basics_common.commons.extensions.km
import com.lantera.amimobilemodule.basics_common.commons.extensions.min
import com.lantera.amimobilemodule.basics_common.commons.extensions.ifNull
import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.notNull
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.throttleFirst
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.tickerFlow
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.BuildConfig
import com.lantera.amimobilemodule.tool_widgetcomponents.model.weather.WeatherData
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.UiComponentPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.location.LocationRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.network.WeatherNetworkProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class WeatherDataRepository() {

    companion object {
        private val WEATHER_UPDATE_PERIOD = BuildConfig.WEATHER_UPDATE_PERIOD
    }

    private val provider = WeatherNetworkProvider()

    private val appStateHandler: AppStateHandler by inject(AppStateHandler::class.java)
    private val locationRepository: LocationRepository by inject(LocationRepository::class.java)
    private val uiComponentPreferences: UiComponentPreferences by inject(UiComponentPreferences::class.java)

    /**
     * Checked by getWeatherDataFlow to decide whether a routine must be launched, and set back to
     * null in onCompletion.
     */
    internal var routineJob: Job? = null
    /**
     * Starts as null, so collectors of getWeatherDataFlow receive nothing until the first usable
     * response, because notNull drops the initial value.
     */
    internal val weatherDataFlow = MutableStateFlow<WeatherData?>(null)

    fun getWeatherDataFlow(): Flow<WeatherData> = weatherDataFlow
        .apply { routineJob.ifNull { initWeatherRoutine() } }
        .notNull()

    private fun initWeatherRoutine() {
        routineJob = InternalCoroutine.SCOPE_VOLATILE.launch(Dispatchers.Default) {
            // combine emits only after all three sources have emitted once, and then again
            // whenever any of them changes, so a foreground switch or a location update can also
            // trigger a fetch.
            combine(
                flow = tickerFlow(WEATHER_UPDATE_PERIOD),
                flow2 = appStateHandler.isAppForegroundFlow,
                flow3 = locationRepository.getLocationFlow(10.min, 10.km)
            ) { _, isForeground, location ->
                Timber.d("weather :: isForeground && location ==> isForeground=$isForeground - location=$location")
                // isEnabled is always true here, so the filter below passes or drops a bundle on
                // isForeground alone.
                WeatherRoutineBundle(true, isForeground, location)
            }
                .filter { it.isEnabled && it.isForeground }
                .throttleFirst(WEATHER_UPDATE_PERIOD)
                .map {
                    Timber.d("weather :: exec remote call")
                    withContext(Dispatchers.IO) {
                        Result.fromSuspend {
                            performRetrieveWeatherDataInfo(it.location.latitude, it.location.longitude)
                        }
                    }
                }
                .onCompletion { routineJob = null }
                .collect { result ->
                    Timber.d("weather :: response :: $result")
                    // A successful call that yields null, such as a response with no icon, skips
                    // both branches, so the previous value stays in the flow and nothing is
                    // logged.
                    result.getOrNull()?.also { data ->
                        withContext(Dispatchers.Main) { weatherDataFlow.value = data }
                    } ?: result.exceptionOrNull()?.also { Timber.d(it) }
                }
        }
    }

    // Returns null when the response has no body or its first weather item has no icon
    private suspend fun performRetrieveWeatherDataInfo(latitude: Double, longitude: Double): WeatherData? =
        provider.getWeatherInfo(latitude, longitude).body()?.run {
            // The icon of the first weather item decides the result: a response whose weather list
            // is empty or null produces no WeatherData, even if temperature and country are
            // present.
            weather?.getOrNull(0)?.icon?.let { icon ->
                WeatherData(
                    weather?.getOrNull(0)?.main.orEmpty(),
                    sys?.country.orEmpty(),
                    weather?.getOrNull(0)?.description.orEmpty(),
                    main?.temp.orZero(),
                    dt.toString(),
                    icon,
                )
            }
        }

    internal data class WeatherRoutineBundle(
        val isEnabled: Boolean,
        val isForeground: Boolean,
        val location: Location
    )
}
