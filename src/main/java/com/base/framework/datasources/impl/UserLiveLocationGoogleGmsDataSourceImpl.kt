/*
 * Streams device locations from the Fused Location Provider to one caller-supplied callback.
 * startLocationUpdates stores the callback, clears any earlier registration and registers the
 * shared locationCallback. getLastLocation sends the cached last location, if any, to that same
 * callback, and stopLocationUpdates unregisters. Updates follow the companion's request and arrive
 * on the main looper.
 */
package com.base.framework.datasources.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.base.data.datasources.UserLiveLocationGoogleGmsDataSource
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class UserLiveLocationGoogleGmsDataSourceImpl(context: Context) : UserLiveLocationGoogleGmsDataSource {

    companion object {
        /** The location request: updates every 60 s, never faster than every 10 s, balanced power accuracy. */
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            interval = 60000L
            fastestInterval = 10000L
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    /**
     * Set only by startLocationUpdates and read by both delivery paths, so getLastLocation must
     * follow a start call or the lateinit read throws.
     */
    private lateinit var locationResultCallback: (Location) -> Unit
    /** Provides access to the Fused Location Provider API.  */
    private var fusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /** Callback for Location events. */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // One result can hold several locations; each is passed on in the order given.
            locationResult.locations.forEach {
                locationResultCallback.invoke(it)
            }
        }
    }

    override fun startLocationUpdates(locationResultCallback: (Location) -> Unit) {
        this.locationResultCallback = locationResultCallback
        // Removing the same callback object first keeps repeated start calls from registering it
        // twice.
        stopLocationUpdates()
        fusedLocationProviderClient.requestLocationUpdates(locationRequest,
            locationCallback, Looper.getMainLooper())
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation() {
        fusedLocationProviderClient.lastLocation.addOnSuccessListener {
            // A null last location, meaning none is known yet, is skipped rather than passed on.
            it?.let {
                locationResultCallback.invoke(it)
            }
        }
    }

    override fun stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }
}
