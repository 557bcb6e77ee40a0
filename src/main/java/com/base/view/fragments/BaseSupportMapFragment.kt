/*
 * Abstract base for map fragments that takes the user through location access and positions the
 * map camera. Subclasses trigger location handling in two stages. First, checkLocationPermissions
 * asks for coarse and fine permission and reports through locationPermissionsEnabled or
 * locationPermissionsDisabled. Then checkLocationSettings asks Play services whether device
 * settings fit a balanced-power request and reports through onLocationEnabled or
 * onLocationDisabled, showing the system resolution dialog in between when one is offered.
 * Subclasses set the shared map field; the visibility check and camera helpers read it and skip
 * their camera work while it is null.
 */
package com.base.view.fragments

import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.base.utils.DEFAULT_ZOOM
import com.base.utils.MapUtils
import com.base.utils.SettingsUtils
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.dealers.idealers.util.LocaleUtils
import com.peldeto.mmx.userprofile.implementation.util.Connectivity
import com.peldeto.mym.R
import com.peldeto.mym.utilities.permission.PermissionHelper
import com.peldeto.mym.utilities.permission.RequestPermissionCallback
import org.koin.android.ext.android.inject
import java.util.Locale
import kotlin.reflect.KClass

abstract class BaseSupportMapFragment<VM : BaseFragmentViewModel>(private val vmClazz: KClass<VM> )
    : BaseFragment<VM>(vmClazz) {

    protected val mapUtils: MapUtils by inject()
    protected val settingsUtils: SettingsUtils by inject()

    var map: GoogleMap? = null

    /**
     * Passes PermissionHelper outcomes to the subclass hooks, both on the already-granted path in
     * manageLocationPermission and for results forwarded by onRequestPermissionsResult.
     */
    private val permissionLocationCallback: RequestPermissionCallback = object : RequestPermissionCallback {
        override fun onPermissionGranted(requestCode: Int, perms: List<String?>?) {
            locationPermissionsEnabled()
        }

        override fun onPermissionDenied(requestCode: Int, perms: List<String?>?) {
            locationPermissionsDisabled()
        }
    }

    /**
     * Receives the result of the resolution dialog launched by checkLocationSettings; being a
     * field initializer, it is registered before the fragment starts, as the Activity Result API
     * requires.
     */
    val getContent = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // On acceptance onLocationEnabled runs 1000 ms later on the main thread; any other
                // result code, including cancel, reports location as disabled.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    onLocationEnabled()
                }, 1000)
            }
            Activity.RESULT_CANCELED -> onLocationDisabled()
            else -> onLocationDisabled()
        }
    }

    /**
     * The granted path needs both permissions already held and calls back at once with request
     * code 100 without showing anything; otherwise a request is made only while the fragment is
     * added, so a detached fragment gets neither callback.
     */
    private fun manageLocationPermission(permissionCallback: RequestPermissionCallback, keyPreferenceShouldAskGain: String?) {
        if (PermissionHelper.hasPermission(activity, permission.ACCESS_COARSE_LOCATION) && PermissionHelper.hasPermission(activity, permission.ACCESS_FINE_LOCATION)) {
            permissionCallback.onPermissionGranted(100, listOf(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION))
        } else {
            if (isAdded) {
                // The rationale text has the app name filled into its placeholder.
                val message = getString(R.string.Permission_Location_FindMyCar, getString(R.string.app_name))
                PermissionHelper.requestPermissions(
                    this,
                    arrayOf(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION),
                    100,
                    message,
                    keyPreferenceShouldAskGain,
                    permissionCallback
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100, the code used by manageLocationPermission, is routed to the
        // helper; other codes stop at the superclass.
        if (requestCode == 100) {
            PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionLocationCallback)
        }
    }

    protected abstract fun locationPermissionsEnabled()
    protected abstract fun locationPermissionsDisabled()
    protected abstract fun onLocationEnabled()
    protected abstract fun onLocationDisabled()

    protected fun checkLocationSettings() {
        // When the fragment is not added this is a no-op and neither onLocationEnabled nor
        // onLocationDisabled fires.
        if (isAdded) {
            // Create the location request to start receiving updates
            try {
                // The request asks for updates every 10 s and no faster than 5 s, but it only
                // serves to check the settings; no updates are started here.
                val locationRequest = LocationRequest.create()
                locationRequest.interval = 10000L
                locationRequest.fastestInterval = 5000L
                locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

                // Create LocationSettingsRequest object using location request
                val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
                builder.addLocationRequest(locationRequest)
                val locationSettingsRequest: LocationSettingsRequest = builder.build()

                val settingsClient: SettingsClient = LocationServices.getSettingsClient(requireActivity())
                val task: Task<LocationSettingsResponse> = settingsClient.checkLocationSettings(locationSettingsRequest)

                task.addOnSuccessListener { locationSettingsResponse: LocationSettingsResponse? ->
                    onLocationEnabled()
                }
                // A resolvable failure opens the system dialog through getContent, whose callback
                // finishes the flow; any other failure reports location as disabled.
                task.addOnFailureListener { e: Exception ->
                    if (e is ResolvableApiException) {
                        val intentSenderRequest = IntentSenderRequest.Builder(e.resolution.intentSender).build()
                        getContent.launch(intentSenderRequest)
                    } else {
                        onLocationDisabled()
                    }
                }
            } catch (e: IllegalStateException) {
                // requireActivity throws IllegalStateException when no activity is attached; that
                // case is logged and treated as location disabled.
                Log.e(BaseSupportMapFragment::class.simpleName, e.message, e)
                onLocationDisabled()
            }
        }
    }

    protected fun checkLocationPermissions(ignoreAskAgain: Boolean = false) {
        // Passing true sends an empty preference key instead of the ask-again key to
        // PermissionHelper.
        manageLocationPermission(permissionLocationCallback, if (ignoreAskAgain) "" else "PERMISSIONS_FIND_MY_CAR_ASK_AGAIN")
    }

    /**
     * The default title is resolved on each call; every call is logged, but an empty message shows
     * no dialog.
     */
    protected fun showErrorDialog(errorMessage: String, errorTitle: String = getString(R.string.Common_Error)) {
        MyMLogger.i("Error popup displayed with error title $errorTitle and error message $errorMessage")
        if (!TextUtils.isEmpty(errorMessage)) {
            val dialogBuilder = AlertDialog.Builder(requireContext())
            dialogBuilder.setTitle(errorTitle)
            dialogBuilder.setMessage(errorMessage)
            dialogBuilder.setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int -> }
            val dialog = dialogBuilder.create()
            dialog.show()
        }
    }

    protected fun carManualPositionSnackBar(clickListener: View.OnClickListener) {
        // requireView throws unless the fragment's view exists, so this may only be called while
        // the view is alive.
        val snackBar = Snackbar
            .make(requireView(), getString(R.string.FindMyCar_Toast), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.Common_Cancel), clickListener)
            .setActionTextColor(resources.getColor(R.color.snackbar_action_text_color, null))

        val snackBarView = snackBar.view
        snackBarView.setBackgroundColor(resources.getColor(R.color.snackbar_bg_color, null))
        snackBar.show()
    }

    protected fun showLocationDeniedPopup() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        // Two strings are joined with a newline into one message.
        dialogBuilder.setMessage(getString(R.string.DealerLocator_Error_GeolocationDeactivated) + "\n" + getString(R.string.Activate_Geoloc_Text))
        dialogBuilder.setPositiveButton(R.string.Common_Settings) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            // The dialog is dismissed before the app's location settings are opened.
            settingsUtils.openAppLocationSettings(activity)
        }
        dialogBuilder.setNegativeButton(R.string.Common_Cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Function that check if the marker is visible on the map, i.e:
     * included into the screen visible region.
     *
     */
    protected open fun isVisibleOnMap(latLng: LatLng?): Boolean {
        // A null map returns false before its projection is read.
        map ?: return false

        val projection: Projection? = map?.projection
        val visibleRegion: VisibleRegion? = projection?.visibleRegion

        return if (visibleRegion == null || latLng == null) {
            /* If visible region is null or the position fine location is null, return false */
            false
        } else {
            // A point just beyond the screen's bounds, or a null position, gives false.
            visibleRegion.latLngBounds.contains(latLng)
        }
    }

    /**
     * Zooms out the map on the device's country
     */
    protected fun zoomOnCountry() {
        try {
            // The locale has an empty language and the device country code, so displayCountry
            // yields the country's name in the default locale's language, which the geocoder then
            // searches as a place name.
            val locale = Locale("", LocaleUtils.getDeviceCountryCode(activity))
            val country = locale.displayCountry
            if (Connectivity.isOnline(context)) {
                @SuppressLint("StaticFieldLeak")
                val getLocation = object : AsyncTask<String, Void, List<Address>>() {
                    // Runs off the main thread; a null context, a null result or any exception all
                    // give an empty list, so onPostExecute always receives a list.
                    override fun doInBackground(vararg params: String): List<Address> {
                        return try {
                            context?.let {
                                val geocoder = Geocoder(it)
                                // At most one match is requested.
                                geocoder.getFromLocationName(country, 1) ?: emptyList()
                            } ?: emptyList()
                        } catch (e: Exception) {
                            MyMLogger.e(e, "Could not geocode current country")
                            emptyList()
                        }
                    }

                    override fun onPostExecute(addresses: List<Address>) {
                        // Since at most one address is requested, a size of 1 means a match; an
                        // empty list falls back to the fixed position.
                        if (addresses.size == 1) {
                            // Bounds built from a single point have that point as their center, so
                            // the camera centers on the geocoded address at DEFAULT_ZOOM.
                            val latLngBounds = LatLngBounds.builder()
                                .include(LatLng(addresses[0].latitude, addresses[0].longitude))
                                .build()
                            // If the map is null by now, nothing moves and no fallback runs.
                            if (map != null) {
                                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngBounds.center, DEFAULT_ZOOM))
                            }
                        } else {
                            zoomOnDefaultFrance()
                        }
                    }
                }
                getLocation.execute(country)
            } else {
                // When offline, no geocoding is tried and the fixed position is used.
                zoomOnDefaultFrance()
            }
        } catch (e: Exception) {
            // Any exception while building the locale, checking connectivity or starting the task
            // also falls back to the fixed position.
            zoomOnDefaultFrance()
        }
    }

    private fun zoomOnDefaultFrance() {
        // Moves the camera only when a map is set; the one-point bounds center on the fixed
        // coordinate pair, shown at DEFAULT_ZOOM.
        if (map != null) {
            val latLngBounds = LatLngBounds.builder().include(LatLng(46.227638, 2.213749)).build()
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngBounds.center, DEFAULT_ZOOM))
        }
    }
}
