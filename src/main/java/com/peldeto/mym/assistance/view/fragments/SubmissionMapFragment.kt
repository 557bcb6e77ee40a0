/*
 * Shows a map on which the user picks where assistance is needed and passes that spot and its
 * address to the shared submission view model. When the map is ready, the location settings check
 * runs one second later. onLocationEnabled then asks for a permission check, and
 * locationPermissionsEnabled turns on the my-location layer and starts location updates. The first
 * fix, or the one the position button asks for, recentres the camera. After that, each time the
 * camera stops moving its centre becomes the user location and an address lookup is requested, and
 * the result is copied into the shared view model. The skip link and the validate button leave
 * navigation to the shared view model.
 */
package com.peldeto.mym.assistance.view.fragments

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseSupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peldeto.mym.assistance.R
import com.peldeto.mym.assistance.view.viewmodel.SubmissionMapFragmentViewModel
import com.peldeto.mym.assistance.view.viewmodel.SubmissionSharedViewModel
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.TextLinkView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubmissionMapFragment : BaseSupportMapFragment<SubmissionMapFragmentViewModel>(
    SubmissionMapFragmentViewModel::class
), OnMapReadyCallback {

    // MAP
    private var googleMap: GoogleMap? = null

    // Set for the first fix of the map and for the one the FAB asks for; other fixes leave the
    // spot the user picked.
    private var centreOnNextFix = true

    // SHARED VIEWMODEL
    private val submissionSharedViewModel by sharedViewModel<SubmissionSharedViewModel>()

    companion object {
        @JvmStatic
        fun newInstance() =
            SubmissionMapFragment()
    }

    override fun initViews(view: View) {
        // The map lives in a child fragment and onMapReady runs once it has loaded; if the child
        // is not found, googleMap stays null and nothing map-related happens.
        val mapFragment =
            childFragmentManager.findFragmentById(R.ViewIds.assistance_ticket_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        // Setting the flag before asking for the last location makes the next fix recentre the
        // camera, even after the user has panned away.
        requireView().findViewById<FloatingActionButton>(R.ViewIds.assistance_ticket_fab_position).setOnClickListener {
            centreOnNextFix = true
            baseFragmentViewModel.getLastLocation()
        }

        requireView().findViewById<TextLinkView>(R.ViewIds.assistance_ticket_skip_position_tlv)
            .setTextView(
                com.peldeto.mym.R.string.AssistanceCard_Map_NoLocation_Text,
                getString(com.peldeto.mym.R.string.AssistanceCard_Map_NoLocation_Text_Blue)
            )

        //set actions
        requireView().findViewById<TextLinkView>(R.ViewIds.assistance_ticket_skip_position_tlv)
            .setOnClickableSpanListener { savedText, link -> submissionSharedViewModel.gotoFormWithoutLocation() }

        requireView().findViewById<CustomButton>(R.ViewIds.assistance_ticket_validate_position_btn)
            .setOnClickListener {
                // The click event is pushed before navigating, so it is recorded even though the
                // screen is about to change.
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        atInternetpage = "CONTACT_ASSISTANCE_MAP",
                        atInternetAction = "OPEN_ASSISTANCE_FORM",
                        atInternetClic = "CLICK_VALIDATION_BUTTON"
                    )
                )
                submissionSharedViewModel.gotoFormPage()
            }

    }

    override fun initObservers() {

        // The first fix of this map, and the one the FAB asks for, trigger an address lookup,
        // update the shared location and recentre the camera; later fixes are skipped.
        centreOnNextFix = true
        // Resetting the flag here means a recreated view recentres on its first fix again.
        baseFragmentViewModel.currentLocation.observe(viewLifecycleOwner) {
            // A skipped fix still updates currentLocation.value, which zoomAroundLocations reads.
            if (!centreOnNextFix) return@observe
            centreOnNextFix = false
            // The address result arrives later through the locationAddress observer below.
            baseFragmentViewModel.getLocationAddress(it.latitude, it.longitude)
            submissionSharedViewModel.setUserLocation(it)
            zoomAroundLocations()
        }

        // Fires for camera-idle lookups as well as for fixes; a missing country code is stored as
        // an empty string.
        baseFragmentViewModel.locationAddress.observe(viewLifecycleOwner) {
            submissionSharedViewModel.locationAddress = it.address
            submissionSharedViewModel.countryCode = it.countryCode ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                atInternetpage = "CONTACT_ASSISTANCE_MAP",
                atInternetChapter01 = "CONTACT_ASSISTANCE",
            )
        )
    }

    override fun locationPermissionsDisabled() {

    }

    override fun locationPermissionsEnabled() {
        // If the map is not ready yet, neither the my-location layer nor location updates are
        // started by this call.
        googleMap?.let {
            it.isMyLocationEnabled = true
            baseFragmentViewModel.startLocationUpdates()
        }
    }

    override fun onLocationDisabled() {

    }

    override fun onLocationEnabled() {
        // Context is null once the fragment is detached, and then no permission check is made.
        context?.let { checkLocationPermissions() }
    }

    override fun onMapReady(map: GoogleMap) {
        // The app's own position button replaces the built-in one.
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false

        this.googleMap = map

        // Posted on the main looper with a 1000 ms delay, measured from map readiness.
        Handler(Looper.getMainLooper()).postDelayed({
            checkLocationSettings()
        }, 1000)

        // This also fires after the animation started by zoomAroundLocations. For example, a first
        // fix at 48.85, 2.35 is looked up once by the observer and again when the camera settles
        // there.
        map.setOnCameraIdleListener {
            val center = map.cameraPosition.target

            // The Location object only carries the camera centre's coordinates into the shared
            // view model.
            val cameraPosition = Location("gps").apply {
                latitude = center.latitude
                longitude = center.longitude
            }

            baseFragmentViewModel.getLocationAddress(
                cameraPosition.latitude,
                cameraPosition.longitude
            )
            submissionSharedViewModel.setUserLocation(cameraPosition)
        }
    }

    /**
     * The view is inflated without attaching it; the fragment system adds it to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_arc_europe_map_refacto, container, false)

    /**
     * This function centers the map around the current position
     *
     */
    private fun zoomAroundLocations() {
        // Uses the latest stored location. When called from the observer, that is the fix just
        // handled. Zoom 15 is passed to newLatLngZoom.
        baseFragmentViewModel.currentLocation.value?.let {
            val currentLatLng: LatLng? =
                baseFragmentViewModel.currentLocation.value?.let { location ->
                    LatLng(location.latitude, location.longitude)
                }

            // CAMERA POSITION CENTERED ON USER POSITION
            val cameraPosition = currentLatLng?.let { position ->
                CameraUpdateFactory.newLatLngZoom(
                    position,
                    15f
                )
            }

            cameraPosition?.let { position ->
                googleMap?.let { map ->
                    map.animateCamera(position)
                }
            }
        }
    }
}
