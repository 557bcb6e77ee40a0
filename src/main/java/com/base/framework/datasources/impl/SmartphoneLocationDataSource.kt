package com.base.framework.datasources.impl

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings

import com.base.domain.dao.SmartphoneSavedLocationDAO
import com.peldeto.carprotocol.bta.service.LocationBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R

import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * The lookup runs as a chain: GPS first, then network on timeout, then the system's last known
 * fix. locationProvider and currentVin are shared by every pending request.
 */
class SmartphoneLocationDataSource(val context : Context) : TimeoutListener {
    private val locationManager : LocationManager
    private var locationProvider : String? = null
    private val locationDAO : SmartphoneSavedLocationDAO
    private var currentVin : String? = null

    init {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationDAO = SmartphoneSavedLocationDAO(context)
    }

    /**
     * Retrieve the saved location for this Vin; if any
     * @param vin Vin linked to the location
     * @return the saved location for this Vin
     */
    suspend fun getSavedLocation(vin: String) : LocationBO? = locationDAO.getLocation(vin)

    /**
     * Request the current location of the device and store it in database linked to a Vin
     * @param vin Vin linked to the location to store
     * @param listener listener to retrieve location (if available)
     * @return always null, the location is delivered through the listener
     */
    fun saveLocation(vin : String, listener: SmartphoneLocationListener?) : LocationBO? {
        // Set before any request so a delivered fix is stored under this VIN. A later call
        // overwrites it, so a still-pending request then stores under the newer VIN.
        currentVin = vin

        // Without this permission nothing is requested and the listener is never called.
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                requestGPSLocation(listener)
            } else {
                // Showing a dialog fails unless the context is an activity. The catch then falls
                // back to the network provider.
                try {
                    val builder : AlertDialog.Builder = AlertDialog.Builder(context)
                    builder.setTitle(R.string.dialog_turn_gps_on_title)
                    builder.setMessage(R.string.dialog_turn_gps_on_message)
                    // The GPS request starts before the settings screen opens, so a fix can arrive
                    // as soon as the user turns GPS on.
                    builder.setPositiveButton(android.R.string.ok) { _, _ ->
                        requestGPSEnabled(listener)
                        val settingsIntent : Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        context.startActivity(settingsIntent)
                    }
                    builder.setNegativeButton(android.R.string.cancel) { _, _ ->
                        // The user refused to enable the GPS: try to get the network location
                        requestNetworkLocation(listener)
                    }
                    val dialog : Dialog = builder.create()
                    // A touch outside the dialog does not dismiss it, so the user is steered to
                    // one of the two buttons.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                } catch (e : Exception) {
                    MyMLogger.w("Not currently in an activity. Could not create a dialog to enable GPS =>" + e.message);
                    // Fall back on the network location
                    requestNetworkLocation(listener)
                }
            }
        } else {
            MyMLogger.w("ACCESS_FINE_LOCATION permission not granted")
        }

        // The result only ever comes through the listener.
        return null
    }

    /**
     * Store the location of the device for a specific Vin
     * @param vin Vin linked to the location to store
     * @param location location to store
     */
    suspend fun saveLocation(vin : String, location: LocationBO) {
        currentVin = vin
        locationDAO.insertOrUpdateLocation(vin, location)
    }

    /**
     * Delete an eventual known location for this Vin
     * @param vin Vin linked to the location to delete
     */
    suspend fun deleteLocation(vin : String) {
        locationDAO.deleteLocation(vin)
    }

    /**
     * This callback is called when no location was found before the timeout of the current provider
     */
    override fun onTimeout(sender: LocationListener, listener: SmartphoneLocationListener?) {
        MyMLogger.w("Request for current location timeout for $locationProvider after 2000 ms")
        // Drop the timed-out request and its timer before moving on.
        (sender as? TimeoutLocationListener)?.stopLocationUpdateAndTimer()
        // The timeout fires on the Timer's own thread, which has no Looper. requestSingleUpdate
        // with a null looper needs the caller's Looper, so follow-up requests are posted to the
        // main thread.
        Handler(context.mainLooper).post(Runnable {
            // After a GPS timeout the chain moves to network only if that provider is enabled.
            // Otherwise it falls back to the last known location.
            if (LocationManager.GPS_PROVIDER == locationProvider) {
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // Request the next provider : network
                    requestNetworkLocation(listener)
                } else {
                    requestLastKnownLocation(listener)
                }
            } else {
                // No more provider to retrieve the location, try to lock the best location stored in android system
                requestLastKnownLocation(listener)
            }
        })
    }

    /**
     * Location listener that notifies the [TimeoutListener] if no location is received before the timeout
     * It is an inner class because it needs to access the location manager of the SmartphoneContainer
     */
    inner class TimeoutLocationListener(timeOutMS : Long, timeoutListener : TimeoutListener, val listener: SmartphoneLocationListener?) : LocationListener {

        /**
         * Nullable so that stopLocationUpdateAndTimer can run more than once; after the first call
         * the timer is gone.
         */
        private var timerTimeout: Timer?

        init {
            timerTimeout = Timer()
            // The task runs once after timeOutMS unless cancelled first by a delivered location.
            timerTimeout!!.schedule(object : TimerTask() {
                override fun run() {
                    timeoutListener.onTimeout(this@TimeoutLocationListener, listener)
                }
            }, timeOutMS)
        }

        /**
         * This callback is triggered when the status of a location provider changes
         * @param provider  the name of the location provider associated with this
         * update.
         * @param status OUT_OF_SERVICE if the provider is out of service, and this is not expected to change in the near future; TEMPORARILY_UNAVAILABLE if the provider is temporarily unavailable but is expected to be available shortly; and AVAILABLE if the provider is currently available.
         */
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

        }

        /**
         * This callback is called when a new location is delivered.
         * It stores the location for the current Vin and hands it over to the listener.
         * @see LocationListener
         * @param location the new location has been received
         */

        override fun onLocationChanged(location: Location) {
            // Create the new location

            val saveLocationBO : LocationBO = androidLocationToLocationBO(location)
            // Try to store the location in database
            currentVin?.let {
                // Nothing is stored when no VIN has been set yet; the listener still receives the
                // location.
                locationDAO.insertOrUpdateLocation(it, saveLocationBO)
            }
            MyMLogger.i("Location was successfully stored in database.")

            // Return the location to activity which summon this listener
            listener?.onCurrentLocationRetrieved(saveLocationBO)

            // Stop the listener after retrieving the location once
            stopLocationUpdateAndTimer()
        }

        /**
         * This callback is called when a location provider is enabled.
         * If the GPS provider is the one currently requested, the GPS location request is restarted.
         * @param provider Name of enabled provider
         */
        override fun onProviderEnabled(provider: String) {
            // The restart happens only while GPS is the provider being waited on, e.g. after
            // requestGPSEnabled when the user turns GPS on in settings. The old request and timer
            // are dropped, and a fresh GPS request with a new 20000 ms timeout begins.
            if (LocationManager.GPS_PROVIDER == provider && locationProvider == provider) {
                // Stop the current location request
                stopLocationUpdateAndTimer()

                // Request GPS location
                requestGPSLocation(listener)
            }
        }

        override fun onProviderDisabled(provider: String) {}

        /**
         * It is highly recommended to stop the requests as soon as the location is retrieved to preserve battery. And stop the timer if it is too early.
         */
        internal fun stopLocationUpdateAndTimer() {
            // We have received a location ==> stop location update
            locationManager.removeUpdates(this)
            // Clean the timer of the location then
            if (null !== timerTimeout) {
                // cancel stops the pending timeout and purge removes it from the queue.
                timerTimeout?.cancel()
                timerTimeout?.purge()
                timerTimeout = null
            }
        }
    }

    /**
     * This function invites the user to enable GPS
     * @param listener - [SmartphoneLocationListener] to retrieve location if available
     */
    private fun requestGPSEnabled(listener: SmartphoneLocationListener?) {
        //Request the GPS location and get a first location if the GPS is enabled (a new location will be received instantly as soon as the user has enabled their GPS)
        locationProvider = LocationManager.GPS_PROVIDER

        // 20000 ms gives the user time in settings. If no fix arrives by then, onTimeout moves on
        // to the network provider.
        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, TimeoutLocationListener(20000L, this, listener), null);
        MyMLogger.i("Waiting for the user to enable GPS...");
    }

    /**
     * This function requires a new location retrieval on the GPS.
     * @param listener - [SmartphoneLocationListener] to retrieve location if available
     */
    private fun requestGPSLocation(listener: SmartphoneLocationListener?) {
        // Request the GPS location
        locationProvider = LocationManager.GPS_PROVIDER
        // Each provider gets 20000 ms before onTimeout chooses the next step.
        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, TimeoutLocationListener(20000L, this, listener), null)
        MyMLogger.i("Requesting GPS location...")
    }

    /**
     * This function requests a location on the telephone network.
     * @param listener - [SmartphoneLocationListener] to retrieve location if available
     */
    private fun requestNetworkLocation(listener: SmartphoneLocationListener?) {
        // Request network location
        locationProvider = LocationManager.NETWORK_PROVIDER
        // If this times out too, onTimeout falls through to the last known location.
        locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, TimeoutLocationListener(20000L, this, listener), null)
        MyMLogger.i("Requesting Network location...")
    }

    /**
     * This function get the last location saved by the device.
     * If the location hasn't been taken for more than 5 minutes, the location is deleted.
     * @param listener - [SmartphoneLocationListener] to retrieve location if available
     */
    private fun requestLastKnownLocation(listener: SmartphoneLocationListener?) {
        // Request last saved location
        MyMLogger.i("Requesting Last Known location...");
        // Queries the provider of the most recent request, which on this path is the one that just
        // timed out.
        val androidLocation : Location? = locationManager.getLastKnownLocation(locationProvider ?: "")
        // A fix counts as valid for 5 * 60 * 1000 = 300000 ms. A fix 240000 ms old is returned;
        // one 360000 ms old is rejected.
        if (null !== androidLocation) {

            // Check the last known location is less than 5 minutes old
            val currentDate = System.currentTimeMillis()
            // Time difference compared to the retrieval of the coordinates in ms
            if (currentDate - androidLocation.time < 5 * 60 * 1000) {
                // Last know location is still valid
                // Return the location to activity which summon this listener
                if (null !== listener) {
                    // A recent last-known fix goes to the listener but is not written to the
                    // database.
                    listener.onCurrentLocationRetrieved(androidLocationToLocationBO(androidLocation))
                }
            } else {
                // Android's known location is old and no longer relevant: delete the stored one
                currentVin?.let {
                    // When the fix is too old, the stored location for the VIN is deleted and the
                    // listener gets null.
                    locationDAO.deleteLocation(it)
                }
                if (null !== listener) {
                    listener.onCurrentLocationRetrieved(null)
                }
            }
        } else {
            MyMLogger.i("No location found. Delete the existing one for this vehicle.")
            // Same outcome when the system has no fix at all: the stored location is deleted and
            // the listener gets null.
            currentVin?.let {
                locationDAO.deleteLocation(it)
            }
            if (null !== listener) {
                listener.onCurrentLocationRetrieved(null)
            }
        }
    }

    /**
     * This method converts a Location Android in LocationBO.
     * @param androidLocation : android location to convert in LocationBO
     */
    private fun androidLocationToLocationBO(androidLocation: Location) : LocationBO {
        val saveLocationBO : LocationBO = LocationBO();
        // Narrowing to Float leaves steps of about 0.000004° near 48° latitude (under half a
        // metre). Near 180° longitude the steps are about 0.000015°.
        saveLocationBO.latitude = androidLocation.latitude.toFloat()
        saveLocationBO.longitude = androidLocation.longitude.toFloat()
        // Location.time is milliseconds since the epoch, UTC.
        saveLocationBO.date = Date(androidLocation.time)
        return saveLocationBO
    }
}
