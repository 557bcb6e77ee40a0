/*
 * Shows an assistance follow-up screen with a map, the assistance status and the estimated arrival
 * time. The shared KeepTrackViewModel's assistance data is handed to this fragment's own view
 * model, whose viewData drives the status views and call button, and whose locationList drives the
 * map markers. The map arrives asynchronously, so markers are redrawn from onMapReady, from
 * updateView and from the locationList observer, whichever comes last. The location button sets a
 * flag before checking settings, so the permission callbacks can tell a button press from the
 * automatic check after the map loads.
 */
package com.peldeto.mym.assistance.view.fragments

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.base.data.datasources.boModels.Assistance
import com.base.domain.entities.TaggingData
import com.base.utils.PhoneUtils
import com.base.utils.SpannableUtils
import com.base.view.fragments.BaseSupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peldeto.mym.assistance.R
import com.peldeto.mym.R as mymR
import com.peldeto.mym.assistance.domain.entities.KeepTrackAssistanceData
import com.peldeto.mym.assistance.view.viewmodel.KeepTrackMapViewModel
import com.peldeto.mym.assistance.view.viewmodel.KeepTrackViewModel
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.LastUpdateView
import com.peldeto.mym.view.StatusView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class KeepTrackMapFragment :
    BaseSupportMapFragment<KeepTrackMapViewModel>(KeepTrackMapViewModel::class),
    OnMapReadyCallback {

    /**
     * Obtained from the host activity's scope, so its assistance data and
     * isLocationPermissionAskedOnce flag are shared beyond this fragment.
     */
    private val keepTrackViewModel: KeepTrackViewModel by sharedViewModel()
    private val spannableUtils: SpannableUtils by inject()
    private val phoneUtils: PhoneUtils by inject()

    /**
     * Set in initViews, so click handling depends on initViews running first; the icon is nested
     * inside the last-update view.
     */
    private lateinit var refreshDataImageView: ImageView
    /**
     * Null until onMapReady; while null, displayMarkers draws nothing and the my-location layer is
     * not turned on.
     */
    private var googleMap: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_arc_europe_keeptrack_map_refacto, container, false)

    override fun initViews(view: View) {
        (childFragmentManager.findFragmentById(R.ViewIds.keep_track_map) as SupportMapFragment?)?.getMapAsync(this)
        this.refreshDataImageView = view.findViewById<View>(R.ViewIds.keep_track_last_update)
            .findViewById(mymR.id.iv_refresh_data)

        // The flag is raised before checkLocationSettings so locationPermissionsEnabled/Disabled
        // take the button path (fetch last location or show the denied popup).
        requireView().findViewById<FloatingActionButton>(R.ViewIds.keep_track_fab_position).setOnClickListener {
            baseFragmentViewModel.isLocationFabClick(true)
            checkLocationSettings()
        }

        // The tagging event is pushed before callAssistance; the number to dial comes back through
        // the assistanceNumber observer.
        requireView().findViewById<FloatingActionButton>(R.ViewIds.keep_track_fab_call).setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    siteVersion = "ASSISTANCE_MAP_FOLLOWUP",
                    action = "CLICK_CALL_BUTTON",
                    level2 = "CALL_ASSISTANCE"
                )
            )
            baseFragmentViewModel.callAssistance()
        }

        requireView().findViewById<CustomButton>(R.ViewIds.keep_track_btn_folder).setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    siteVersion = "ASSISTANCE_MAP_FOLLOWUP",
                    action = "CLICK_ASSISTANCE_DETAIL_BUTTON",
                    level2 = "OPEN_ASSISTANCE_DETAIL"
                )
            )
            keepTrackViewModel.navigateToHelpPage()
        }

        // Re-fetches the assistance; the result flows back through the assistanceData observer
        // into initView and then updateView.
        refreshDataImageView.setOnClickListener {
            keepTrackViewModel.callGetInfoForAssistance()
        }
    }

    override fun initObservers() {
        keepTrackViewModel.assistanceData.observe(viewLifecycleOwner) {
            baseFragmentViewModel.initView(it)
        }
        baseFragmentViewModel.viewData.observe(viewLifecycleOwner) {
            updateView(it)
        }
        // An empty number is ignored, so nothing is dialled.
        baseFragmentViewModel.assistanceNumber.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                phoneUtils.callNumber(it)
            }
        }
        baseFragmentViewModel.locationList.observe(viewLifecycleOwner) {
            displayMarkers()
        }
    }

    private fun updateView(viewData: KeepTrackAssistanceData) {
        // A null last-update time leaves the previously shown text unchanged.
        viewData.assistanceLastUpdate?.let {
            requireView().findViewById<LastUpdateView>(R.ViewIds.keep_track_last_update)
                .refreshData(mymR.string.Assistance_FollowUp_Update, it)
        }
        requireView().findViewById<StatusView>(R.ViewIds.sv_status).refreshData(viewData.rsaStatusLabel)
        // The call button follows the latest visibility flag on every refresh.
        if (!viewData.isCallButtonVisible) {
            requireView().findViewById<FloatingActionButton>(R.ViewIds.keep_track_fab_call).visibility =
                View.GONE
        } else {
            requireView().findViewById<FloatingActionButton>(R.ViewIds.keep_track_fab_call).visibility =
                View.VISIBLE
        }
        // An empty arrival time leaves the previous value; otherwise a space plus the short minute
        // unit is appended via setRelativeSizeSpan, so "12" is shown as 12 followed by that unit.
        if (viewData.estimatedArrivalTime.isNotEmpty()) {
            val unit = " ${getString(mymR.string.Common_Time_Minute_Short)}"
            requireView().findViewById<StatusView>(R.ViewIds.sv_estimated_arrival).refreshData(
                spannableUtils.setRelativeSizeSpan(
                    viewData.estimatedArrivalTime,
                    unit
                )
            )
        }
        displayMarkers()
    }

    private fun displayMarkers() {
        // A null list is treated as empty, in which case the map is left untouched.
        val locationList = baseFragmentViewModel.locationList.value ?: ArrayList()
        if (locationList.isNotEmpty()) {
            googleMap?.let { googleMap ->
                googleMap.clear()

                val builder = LatLngBounds.Builder()
                var validMarkersCounter = 0

                // A non-empty list must hold at least two entries: index 0 gets the park icon and
                // index 1 the patrol icon; a third gets the default marker only when the size is
                // exactly 3, and any further entries are ignored.
                validMarkersCounter += addMarker(builder, locationList[0], mymR.drawable.ic_pointeur_park)
                validMarkersCounter += addMarker(builder, locationList[1], mymR.drawable.ic_marker_patrol)
                if (locationList.size == 3) {
                    validMarkersCounter += addMarker(builder, locationList[2])
                }
                val padding = resources.getDimensionPixelSize(mymR.dimen.padding_center_map)

                // LatLngBounds.Builder.build() throws when no point was included, so the camera
                // moves only if a marker was added; e.g. park at 0.0/0.0 and a valid patrol gives
                // a counter of 1 and the camera frames that single point.
                if (validMarkersCounter > 0) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
                }
            }
        }
    }

    /**
     * Returns 1 if a marker was added and 0 otherwise; a latitude or longitude of exactly 0.0 is
     * treated as unset, and an idIcon of 0 selects the default marker.
     */
    private fun addMarker(builder: LatLngBounds.Builder, location: Location, idIcon: Int = 0): Int {
        var validMarkersCounter = 0
        if (location.latitude != 0.0 && location.longitude != 0.0) {
            val markerOptions = if (idIcon > 0) {
                MarkerOptions()
                    .position(LatLng(location.latitude, location.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(idIcon))
            } else {
                MarkerOptions().position(LatLng(location.latitude, location.longitude))
            }
            // The point is added to the camera bounds only for valid coordinates, matching the
            // markers actually drawn.
            builder.include(markerOptions.position)
            googleMap?.addMarker(markerOptions)
            validMarkersCounter++
        }
        return validMarkersCounter
    }

    override fun onLocationEnabled() {
        checkLocationPermissions()
    }

    override fun onLocationDisabled() {
        // Marking the flag stops the delayed check in onMapReady from prompting again.
        if (!keepTrackViewModel.isLocationPermissionAskedOnce) {
            keepTrackViewModel.isLocationPermissionAskedOnce = true
        }
    }

    /**
     * On the button path the flag is reset and the last location fetched; otherwise the
     * my-location layer is enabled only if the map is already ready.
     */
    override fun locationPermissionsEnabled() {
        // Check if user have clicked on "my position" button
        if (baseFragmentViewModel.isLocationFabClick) {
            baseFragmentViewModel.isLocationFabClick(false)
            baseFragmentViewModel.getLastLocation()
        } else {
            googleMap?.let {
                it.isMyLocationEnabled = true
                baseFragmentViewModel.locationPermissionsEnabled()
            }
        }
    }

    override fun locationPermissionsDisabled() {
        // Check if user have clicked on "my position" button
        if (baseFragmentViewModel.isLocationFabClick) {
            baseFragmentViewModel.isLocationFabClick(false)
            showLocationDeniedPopup()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        // The built-in toolbar and my-location button are hidden; the position button in the
        // layout replaces the latter.
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false

        googleMap = map
        // After 1000 ms on the main thread, location settings are checked unless the user was
        // already asked.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!keepTrackViewModel.isLocationPermissionAskedOnce) {
                checkLocationSettings()
            }
        }, 1000)

        // Draws markers that arrived before the map did.
        displayMarkers()
    }

    companion object {
        /**
         * Takes no arguments; the screen's data comes from the shared view model.
         */
        @JvmStatic
        fun newInstance() = KeepTrackMapFragment()
    }
}
