/*
 * Exposes the drive-mode, detected-activity and location flows of an injected DriveRepository to a
 * view model, with no state of its own; each getter reads the repository again on every access, so
 * callers get whatever flow it returns at that moment.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.test

import android.location.Location

import com.google.android.gms.location.DetectedActivity
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.DriveRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.koin.java.KoinJavaComponent.inject

class DriveModeTestViewModel: ABaseViewModel() {
    /**
     * Koin resolves the repository lazily, on the first flow access rather than at construction.
     */
    private val driveRepository: DriveRepository by inject(DriveRepository::class.java)

    val isDriveModeFlow: Flow<Boolean>
    get() = driveRepository.isDriveModeFlow

    val detectedActivityFlow: MutableStateFlow<DetectedActivity?>
    get() = driveRepository._getDetectedActivityFlow()

    val locationFlow: StateFlow<Location?>
    get() = driveRepository._getLocationFlow()
}
