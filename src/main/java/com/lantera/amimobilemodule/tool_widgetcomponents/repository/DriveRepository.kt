package com.lantera.amimobilemodule.tool_widgetcomponents.repository

import android.location.Location
import com.google.android.gms.location.DetectedActivity
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.extensions.sec
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.ActivityDetectionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.LocationDetectionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * Tells whether the user is driving, so that the screens needing attention can be blocked: the
 * user is driving when activity recognition says so (in a vehicle, confident enough) or when the
 * last location moves faster than a walk.
 */
class DriveRepository {

    companion object {
        /** Period of the activity and location updates. */
        private val DETECTION_PERIOD = 10.sec

        /** Lowest confidence (0..100) for an IN_VEHICLE activity to count. */
        private const val MIN_VEHICLE_CONFIDENCE = 75

        /** Speed, in metres per second, above which the user is moving faster than a walk (18 km/h). */
        private const val MIN_DRIVING_SPEED = 5f
    }

    private val activityDetectionHandler: ActivityDetectionHandler by inject(ActivityDetectionHandler::class.java)
    private val locationDetectionHandler: LocationDetectionHandler by inject(LocationDetectionHandler::class.java)

    private var routineJob: Job? = null

    /** Permissions drive mode detection needs: location, and activity recognition where it exists. */
    val permissionList: List<String>
        get() = LocationDetectionHandler.PERMISSIONS + ActivityDetectionHandler.PERMISSIONS

    /** Starts the detection routines once; later calls do nothing while they run. */
    fun startRoutine() {
        if (routineJob?.isActive == true) return
        routineJob = InternalCoroutine.SCOPE_VOLATILE.launch {
            launch { activityDetectionHandler.startActivityDetectionRoutine(DETECTION_PERIOD) }
            launch { locationDetectionHandler.startLocationDetectionRoutine(DETECTION_PERIOD) }
        }
    }

    val isDriveModeFlow: Flow<Boolean>
        get() = combine(
            activityDetectionHandler.detectedActivityFlow,
            locationDetectionHandler.getLocationFlow(),
        ) { activity, location -> isDriving(activity, location) }
            .distinctUntilChanged()

    /** Whether the user drives right now, from the last detections. */
    val isDriveMode: Boolean
        get() = isDriving(activityDetectionHandler.detectedActivityFlow.value, locationDetectionHandler.getLocationFlow().value)

    @Suppress("FunctionName")
    fun _getDetectedActivityFlow(): MutableStateFlow<DetectedActivity?> = activityDetectionHandler.detectedActivityFlow

    @Suppress("FunctionName")
    fun _getLocationFlow(): StateFlow<Location?> = locationDetectionHandler.getLocationFlow()

    private fun isDriving(activity: DetectedActivity?, location: Location?): Boolean {
        val isInVehicle = activity?.type == DetectedActivity.IN_VEHICLE && activity.confidence >= MIN_VEHICLE_CONFIDENCE
        val isFast = location != null && location.hasSpeed() && location.speed > MIN_DRIVING_SPEED
        return isInVehicle || isFast
    }
}
