/*
 * Publishes device locations through one StateFlow that changes only while the app is in the
 * foreground. startLocationDetectionRoutine suspends while it collects, so it must keep running in
 * a coroutine for getLocationFlow to see new values. Until the first location arrives, and after
 * any error, the flow holds the placeholder Location from createInvalidLocation. Callers are
 * expected to check that PERMISSIONS are granted first, because the start method suppresses the
 * missing-permission lint check.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.location.LocationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class LocationDetectionHandler {

    // region static data

    companion object {
        val PERMISSIONS = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    // endregion

    // region class data
    private val appStateHandler by KoinJavaComponent.inject<AppStateHandler>(AppStateHandler::class.java)

    private val locationRepository by KoinJavaComponent.inject<LocationRepository>(LocationRepository::class.java)

    /**
     * Starts with the placeholder, so new subscribers get a Location at once rather than waiting
     * for the first location.
     */
    private val detectedLocationFlow = MutableStateFlow(createInvalidLocation())

    // endregion

    // region public methods

    /**
     * starts the location detection routine.
     * Detection frequency is the given period, and detection is only available when the app is at
     * the foreground.
     */
    @SuppressLint("MissingPermission")
    suspend fun startLocationDetectionRoutine(period: Long) {
        // transformLatest cancels the running location subscription each time the foreground flag
        // emits: going to the background stops updates, and returning to the foreground starts a
        // fresh subscription with the same period.
        appStateHandler.isAppForegroundFlow.transformLatest { isAppForeground ->
            if (isAppForeground) {
                emitAll(
                    locationRepository.getLocationFlow(period, 0F, true).onEach {
                        // A location without a speed gets speed 0, so consumers always read a
                        // number.
                        if (!it.hasSpeed()) {
                            it.speed = 0F
                        }
                    }.catch { exception ->
                        Timber.d("LocationDetectionHandler error :: ${exception.message}")
                        // After an error the placeholder is emitted and that subscription ends;
                        // there is no retry until the foreground flag emits again.
                        emit(createInvalidLocation())
                    }
                )
            } else {
                // Nothing is emitted in the background, so detectedLocationFlow keeps the last
                // location it had.
                emitAll(emptyFlow())
            }
        }.distinctUntilChanged().collect {
            Timber.d("LocationDetectionHandler emit :: $it")
            // tryEmit on a MutableStateFlow always succeeds and replaces the current value.
            detectedLocationFlow.tryEmit(it)
        }
    }

    /**
     * The location flow.
     */
    fun getLocationFlow() = detectedLocationFlow as StateFlow<Location>

    // endregion

    // region private methods

    private fun createInvalidLocation() = Location("__test__")

    // endregion
}
