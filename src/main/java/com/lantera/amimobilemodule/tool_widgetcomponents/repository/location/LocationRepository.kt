/*
 * Keeps the latest device location in memory and hands it out three ways: synchronously, as a
 * one-shot suspend lookup, or as a stream of updates from the fused location provider. The suspend
 * lookup and the stream's update callback both write the shared currentLocation field, and
 * getReturnedLocationSync reads it against an optional age limit. getLastLocation returns the
 * cached fix when it is fresh enough; otherwise it asks the provider for the last known location
 * and falls back to the cache if that fails. getLocationFlow can make the stream depend on the
 * coarse-location permission, starting and stopping updates as that permission changes.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.repository.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.lantera.amimobilemodule.basics_common.commons.extensions.sec
import com.lantera.amimobilemodule.basics_common.commons.extensions.toNanos
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class LocationRepository(
    context: Context,
) {

    private val permissionHandler: PermissionHandler by KoinJavaComponent.inject(PermissionHandler::class.java)
    /**
     * Null until the first fix arrives. An update whose lastLocation is null overwrites it with
     * null.
     */
    private var currentLocation: Location? = null

    private val client: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    private val telephonyManager: TelephonyManager? by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    fun getReturnedLocationSync(maxLocationAge: Long? = null): Location? {
        return when (maxLocationAge) {
            null -> currentLocation
            else -> {
                when {
                    currentLocation == null -> null
                    // The fix's age is measured on the elapsed-realtime clock, so wall-clock
                    // changes do not affect it. The comparison is strict, so a fix whose age
                    // exactly equals the limit is rejected.
                    SystemClock.elapsedRealtimeNanos() - currentLocation!!.elapsedRealtimeNanos < maxLocationAge.toNanos -> currentLocation
                    else -> null
                }
            }
        }
    }

    suspend fun getLastLocation(
        maxLocationAge: Long = 0.sec,
    ): Location {
        // A cached fix younger than maxLocationAge is returned without calling the provider.
        getReturnedLocationSync(maxLocationAge)?.let { return it }
        return suspendCoroutine { callback ->
            client.lastLocation.addOnCompleteListener {
                // If the task fails or yields null, the cached fix is returned whatever its age.
                // Only when there is no cache does the call throw, using the task's exception or,
                // if it has none, a RuntimeException.
                if (it.isSuccessful && it.result != null) {
                    currentLocation = it.result
                    callback.resume(it.result)
                } else currentLocation?.let(callback::resume)
                    ?: callback.resumeWithException(
                        it.exception
                            ?: RuntimeException("getLastLocation was interrupted without exception")
                    )
            }
        }
    }

    /**
     * Logs any failure from getLastLocation and returns null in its place.
     */
    suspend fun getLastLocationSafe(
        maxLocationAge: Long = 0.sec,
    ): Location? = runCatching { getLastLocation(maxLocationAge) }.onFailure {
        Timber.d(it)
    }.getOrNull()

    private fun createLocationFlow(interval: Long, minDistance: Float): Flow<Location> =
        callbackFlow {
            // Sends a first value before periodic updates begin, reusing interval as the maximum
            // age. Failures are dropped so the update request is still made.
            runCatching { getLastLocation(maxLocationAge = interval) }.getOrNull()?.let {
                Timber.d("Last location retrieved: $it")
                trySend(it)
            }
            val callback: LocationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    currentLocation = result.lastLocation
                    result.lastLocation?.also { location ->
                        Timber.d("Location retrieved: $location")
                        trySend(location)
                    }
                }
            }
            client.requestLocationUpdates(LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                this.interval = interval
                this.fastestInterval = interval
                this.maxWaitTime = interval
                this.smallestDisplacement = minDistance
            }, callback, Looper.getMainLooper()).addOnFailureListener {
                Timber.d("ERROR: getLocationFlow :: ${it.message}")
                close(it)
            }
            // Runs on cancellation or close; removing the callback stops provider updates for this
            // collector.
            awaitClose {
                Timber.d("ERROR: getLocationFlow :: close")
                client.removeLocationUpdates(callback)
            }
        }

    fun getLocationFlow(
        interval: Long,
        minDistance: Float = 0f,
        isPermissionAware: Boolean = true
    ): Flow<Location> =
        when (isPermissionAware) {
            // flatMapLatest cancels the running inner stream on each permission emission, so
            // revoking permission removes updates through awaitClose. While the permission is
            // disabled, nothing is emitted.
            true -> permissionHandler.run {
                isPermissionEnabledFlow(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).flatMapLatest { isEnabled ->
                    if (isEnabled) createLocationFlow(interval, minDistance) else emptyFlow()
                }
            }
            else -> createLocationFlow(interval, minDistance)
        }

    /**
     * Null when the context returns no TelephonyManager.
     */
    fun getCurrentCountryIso() = telephonyManager?.networkCountryIso
}
