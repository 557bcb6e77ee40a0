/*
 * Runs the EV route planner map: a Places autocomplete box picks a destination, and a Google map
 * shows the user's position, the destination, the route line and the stop markers. Data comes from
 * LiveData in the shared view model (current location, destination, calculated route) and the map
 * view model (live location, route points). Observers either redraw everything with
 * displayAndZoomAllLocations or move only the user marker with displayUserCurrentLocation. Nothing
 * is drawn until onMapReady stores the map. The map view model's ignoreStartingLocation flag links
 * the two location observers so a live GPS update does not also trigger a full redraw.
 */
package com.peldeto.mym.evrouting.view.fragment

import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseSupportMapFragment
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.evrouting.domain.entities.toSelectedDestination
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingMapViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingSharedViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Map screen fragment. It overrides base-class hooks for views, observers, location settings and
 * permissions, and it uses the base class's baseFragmentViewModel to hold markers and route
 * points.
 */
class EVRoutingMapFragment : BaseSupportMapFragment<EVRoutingMapViewModel>(EVRoutingMapViewModel::class),
    OnMapReadyCallback {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so destination, route and location
     * state set by other fragments is seen and changed here.
     */
    private val evRoutingSharedViewModel: EVRoutingSharedViewModel by sharedViewModel()
    /**
     * Assigned in initViews. The observers and the place listener read it, so using it before
     * initViews throws.
     */
    private lateinit var autocompleteFragment: AutocompleteSupportFragment

    private var mapFragment: SupportMapFragment? = null
    /**
     * Stays null until onMapReady. Every drawing method reaches the map through ?. so calls made
     * before that draw nothing.
     */
    private var googleMap: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.evrouting_fragment_map, container, false)
    }

    override fun initViews(root: View) {
        // A non-null cast, so a layout without this child fragment fails here, while the map
        // lookup below uses a nullable cast.
        autocompleteFragment =
            childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment
        mapFragment = childFragmentManager.findFragmentById(R.id.evrouting_map_fragment) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        initPlacesView()
    }

    override fun initObservers() {
        baseFragmentViewModel.userCurrentLocation.observe(viewLifecycleOwner) { location ->

            // Do not refresh user current location if we are displaying see itinerary fragment
            if (!evRoutingSharedViewModel.seeItineraryInProgress) {
                // Do not refresh user current location if we are displaying calculated routes
                if (!evRoutingSharedViewModel.isCalcRouteDisplayed) {
                    // The flag must be set before the shared location is updated. The
                    // currentLocation observer then consumes it and skips a full redraw, leaving
                    // the marker-only update below.
                    baseFragmentViewModel.ignoreStartingLocation = true
                    evRoutingSharedViewModel.setCurrentUserLocation(location)
                    // Moves only the user marker and refits the camera on it; the destination and
                    // route drawings stay.
                    displayUserCurrentLocation(location)
                } else {
                    // While a route is shown, the marker moves but the shared current location
                    // stays the same, so the route's start is unchanged.
                    displayUserCurrentLocation(location)
                }
            }
        }

        // Emissions caused by a live GPS update (flag set) only reset the flag. Any other change,
        // such as a location set elsewhere, redraws every point. Example: GPS fix with no route
        // shown → flag true → this emission resets it and does not redraw.
        evRoutingSharedViewModel.currentLocation.observe(viewLifecycleOwner) {
            if (baseFragmentViewModel.ignoreStartingLocation) {
                baseFragmentViewModel.ignoreStartingLocation = false
            } else {
                displayAndZoomAllLocations()
            }
        }

        // A null destination also drops the route points and empties the search text. Either way
        // the map is redrawn so the pin is removed or moved.
        evRoutingSharedViewModel.destination.observe(viewLifecycleOwner) { location ->
            if (location == null) {
                baseFragmentViewModel.clearPointList()
                autocompleteFragment.setText("")
            } else {
                autocompleteFragment.setText(location.placeName)
            }
            // put the location pin to the position selected in the places view
            displayAndZoomAllLocations()
        }

        // Old route points are dropped before redrawing, so only the start and end markers remain
        // until a new route's points arrive.
        evRoutingSharedViewModel.currentLocationWithDest.observe(viewLifecycleOwner) {
            // display starting and ending point
            baseFragmentViewModel.clearPointList()
            displayAndZoomAllLocations()
        }

        // Tags the recenter click and then rechecks location settings, which leads back through
        // onLocationEnabled or onLocationDisabled.
        evRoutingSharedViewModel.locationFabClicked.observe(viewLifecycleOwner) {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "EVROUTING_ROUTE_PLANNER", "EVROUTING_ROUTE_PLANNER_CLICK_RECENTER",
                    "EVROUTING_ROUTE_PLANNER_LOCATE_USER", "EVROUTING_ROUTE_PLANNER_LOCATE_USER",
                    "EVROUTING_ROUTE_PLANNER"
                )
            )
            checkLocationSettings()
        }

        // A null route is ignored. For a non-null route the view model derives the points, which
        // come back through chargeRoutePointsList below.
        evRoutingSharedViewModel.calculatedEVRoute.observe(viewLifecycleOwner) { calculatedEVRoute ->
            calculatedEVRoute?.let {
                baseFragmentViewModel.fetchChargingAndRoutePoints(it)
            }
        }


        // Redraws every marker and the polyline each time a new point list arrives.
        baseFragmentViewModel.chargeRoutePointsList.observe(viewLifecycleOwner) {
            displayAndZoomAllLocations()
        }
    }

    /**
     * Location services on: permissions are checked next, and granting them leads to
     * locationPermissionsEnabled.
     */
    override fun onLocationEnabled() {
        checkLocationPermissions(true)
    }

    override fun onLocationDisabled() {
        zoomOnDefaultFrance()
    }

    override fun locationPermissionsEnabled() {
        // Starts live updates, which feed the userCurrentLocation observer above.
        baseFragmentViewModel.startLiveLocation()
    }

    /**
     * Without permissions the map falls back to the same fixed default view as when location is
     * off.
     */
    override fun locationPermissionsDisabled() {
        zoomOnDefaultFrance()
    }

    /**
     * A builder holding one point has that point as its centre, so this moves the camera straight
     * to it at zoom level 4, with no animation.
     */
    private fun zoomOnDefaultFrance() {
        val builder = LatLngBounds.builder()
        val currentLatLong = LatLng(46.227638, 2.213749)
        builder.include(currentLatLong)
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                builder.build().center, 4f
            )
        )
    }

    /**
     * Stores the map before notifying the shared view model, so later observer callbacks can draw.
     */
    override fun onMapReady(map: GoogleMap) {
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData("EVROUTING_MAP_ROUTE_PLANNER", "EVROUTING_MAP_SCREEN_CLASS")
        )
        googleMap = map
        evRoutingSharedViewModel.mapReady()

        map.uiSettings.apply {
            isScrollGesturesEnabled = true
            // Rotation is turned off, so the camera keeps its orientation.
            isRotateGesturesEnabled = false
        }

        // check location settings once the map is ready, after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main looper 1000 ms after the map is ready.
            checkLocationSettings()
        }, 1000)
    }

    private fun initPlacesView() {
        // Places is initialised once per process; a fragment recreated later reuses the existing
        // client.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(requireContext(), getString(R.string.place_api_key))
        }

        // Only these fields are requested, so the Place passed to onPlaceSelected has only these
        // filled in.
        autocompleteFragment.setPlaceFields(
            listOf(
                Place.Field.ID, Place.Field.DISPLAY_NAME,
                Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS
            )
        )

        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "EVROUTING_ROUTE_PLANNER", "EVROUTING_ROUTE_PLANNER_CLICK_LIST",
                        "EVROUTING_ROUTE_PLANNER_SELECT_ADDRESS", "EVROUTING_ROUTE_PLANNER_SELECT_ADDRESS",
                        "EVROUTING_ROUTE_PLANNER"
                    )
                )
                // Places without coordinates are ignored after the click is tagged, leaving the
                // current destination unchanged.
                if (place.location != null) {
                    MyMLogger.i("place selected id-" + place.id + " name-" + place.displayName + " address-" + place.formattedAddress)
                    // clear the previous destination if a calculated route is displayed
                    if (evRoutingSharedViewModel.isCalcRouteDisplayed) {
                        // With a route on screen, the old destination is cleared before the new
                        // one is set.
                        evRoutingSharedViewModel.clearDestination()
                    }
                    if (googleMap != null)
                        // The destination is set only once the map exists; a selection made
                        // earlier is dropped.
                        evRoutingSharedViewModel.setNewDestination(place.toSelectedDestination())
                }
            }

            override fun onError(status: Status) {
                MyMLogger.e("initPlacesView places error $status")
            }
        })

        // Replaces the widget's own clear action: it empties the text and clears the shared
        // destination.
        autocompleteFragment.view?.findViewById<View>(R.id.places_autocomplete_clear_button)
            ?.setOnClickListener {
                autocompleteFragment.setText("")
                evRoutingSharedViewModel.clearDestination()
            }

        autocompleteFragment.view?.findViewById<View>(R.id.places_autocomplete_search_input)
            ?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            "EVROUTING_ROUTE_PLANNER", "EVROUTING_ROUTE_PLANNER_CLICK_SEARCH",
                            "EVROUTING_ROUTE_PLANNER_ENTER_DESTINATION", "EVROUTING_ROUTE_PLANNER_ENTER_DESTINATION",
                            "EVROUTING_ROUTE_PLANNER"
                        )
                    )
                }
                // Returning false leaves the touch unconsumed, so the widget still opens its
                // search UI; only ACTION_UP is tagged, once per tap.
                false
            }
    }

    /**
     * Updates only the user marker and does not call clear(). The stored starting marker is
     * removed first, so repeated GPS fixes never stack markers.
     */
    private fun displayUserCurrentLocation(location: Location) {
        try {
            googleMap?.also { googleMap ->
                val builder = LatLngBounds.Builder()

                // display starting point
                val startingCoordinate = LatLng(location.latitude, location.longitude)
                val imgMarker = BitmapFactory.decodeResource(
                    requireContext().resources,
                    R.drawable.ic_ev_routing_user_location
                )

                val startMarkerOptions = MarkerOptions()
                    .position(startingCoordinate)
                    .icon(BitmapDescriptorFactory.fromBitmap(imgMarker))

                // Remove current starting marker if already present
                baseFragmentViewModel.startingMarker?.let {
                    it.remove()
                    baseFragmentViewModel.startingMarker = null
                }
                val newMarker = googleMap.addMarker(startMarkerOptions)
                // Kept in the view model so the next call, or a full redraw, can replace it.
                baseFragmentViewModel.startingMarker = newMarker

                builder.include(startingCoordinate)

                val padding = resources.getDimensionPixelSize(R.dimen.ev_routing_bounds_map_padding)
                // Portrait fit: bounds of one point with the fixed dimension padding.
                var cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding)

                // A view that is not laid out gives 0, which sends both sizes to the portrait
                // branch.
                val mapFragmentWidth = mapFragment?.view?.width ?: 0
                val mapFragmentHeight = mapFragment?.view?.height ?: 0

                // in landscape mode, use a padding relative to the map size, then shift the camera
                if (mapFragmentHeight < mapFragmentWidth) {
                    // Landscape fits the bounds into a box a quarter of the map's size with no
                    // padding. Example: a 2000×1000 px map gives a 500×250 px box.
                    cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        mapFragmentWidth / 4,
                        mapFragmentHeight / 4,
                        0
                    )

                    googleMap.animateCamera(cameraUpdate)

                    // 1000 ms after the fit starts, the camera moves up 150 px so the content sits
                    // lower on screen.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(1000)
                        googleMap.animateCamera(CameraUpdateFactory.scrollBy(0f, -150f))
                    }
                } else {
                    googleMap.animateCamera(cameraUpdate)
                }
            }
        } catch (e: Exception) {
            // Failures are logged and not rethrown, for example requireContext on a detached
            // fragment or a bounds fit before the map has been laid out.
            MyMLogger.e(LogComponentName.EVROUTNG, LogCategory.UX, e, "Could not set Map new Lat Lng")
        }
    }

    /**
     * Full redraw: clear() removes every marker and the polyline, then the destination, start,
     * route line and stop markers are added again and the camera fits all added markers.
     */
    private fun displayAndZoomAllLocations() {
        try {
            googleMap?.also { googleMap ->
                googleMap.clear()
                val builder = LatLngBounds.Builder()

                // display target point
                var atLeastOneAddedPoint = false
                // The destination gets a default-icon marker.
                evRoutingSharedViewModel.destination.value?.let {
                    val atcvMarkerLatLng = LatLng(it.latitude, it.longitude)

                    val atcvMarkerOptions = MarkerOptions()
                        .position(atcvMarkerLatLng)

                    googleMap.addMarker(atcvMarkerOptions)
                    atLeastOneAddedPoint = true
                    builder.include(atcvMarkerLatLng)
                }

                // display starting point
                evRoutingSharedViewModel.currentLocation.value?.let { currentLocation ->
                    val imgMarker = BitmapFactory.decodeResource(
                        requireContext().resources,
                        R.drawable.ic_ev_routing_user_location
                    )

                    // The start comes from the shared current location, not the live fix, so while
                    // a route is shown the start stays at the route's origin.
                    val startingCoordinate = LatLng(currentLocation.latitude, currentLocation.longitude)
                    val startMarkerOptions = MarkerOptions()
                        .position(startingCoordinate)
                        .icon(BitmapDescriptorFactory.fromBitmap(imgMarker))

                    val newMarker = googleMap.addMarker(startMarkerOptions)
                    atLeastOneAddedPoint = true
                    builder.include(startingCoordinate)
                    // clear() already removed the previous starting marker, so only the reference
                    // is replaced here.
                    baseFragmentViewModel.startingMarker = newMarker
                }

                // display charge and stoppage points
                baseFragmentViewModel.chargeRoutePointsList.value?.also { result ->
                    if (result.isNotEmpty()) {
                        // A non-empty list counts as drawn even if it adds no marker; its polyline
                        // points are never added to the bounds.
                        atLeastOneAddedPoint = true
                        // display charge points first to have stoppage points in front of charge points
                        val chargePoints = result.filter { !it.first }.map {
                            it.second
                        }

                        // route for charge points
                        if (chargePoints.isNotEmpty()) {
                            // Black, 10 px wide, drawn before the stop markers.
                            googleMap.addPolyline(
                                PolylineOptions().addAll(chargePoints)
                                    .color(Color.BLACK)
                                    .width(10f)
                            )
                        }

                        // stoppage points
                        val stoppagePoints = result.filter { it.first }.map {
                            it.second
                        }

                        // With fewer than two stoppage points none get markers. The last one is
                        // always skipped, so in the example above only B gets a marker.
                        if (stoppagePoints.size > 1) {
                            // For each stoppage point, we add markers for charging points (we exclude destination)
                            val chargingPoints =
                                stoppagePoints.subList(0, stoppagePoints.lastIndex)
                            // The drawable is loaded for each point. If it is null the marker
                            // keeps the default icon.
                            chargingPoints.forEach { point ->
                                val drawable = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_map_stoppage_loc
                                )

                                val stoppageBitmap = drawable?.toBitmap()
                                val markerOption = MarkerOptions().position(point)
                                stoppageBitmap?.let { icon ->
                                    val iconBitmap = BitmapDescriptorFactory.fromBitmap(icon)
                                    markerOption.icon(iconBitmap)
                                }

                                googleMap.addMarker(markerOption)
                                builder.include(point)
                            }
                        }
                    }
                }

                // With nothing added the camera stays put; building empty LatLngBounds would throw
                // IllegalStateException.
                if (atLeastOneAddedPoint) {
                    // zoom on all points
                    val mapFragmentWidth = mapFragment?.view?.width ?: 0
                    val mapFragmentHeight = mapFragment?.view?.height ?: 0

                    // Same landscape logic as displayUserCurrentLocation: a quarter-size box, then
                    // a delayed 150 px shift.
                    if (mapFragmentHeight < mapFragmentWidth) {
                        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            mapFragmentWidth / 4,
                            mapFragmentHeight / 4,
                            0
                        )
                        googleMap.animateCamera(cameraUpdate)

                        GlobalScope.launch(Dispatchers.Main) {
                            delay(1000)
                            googleMap.animateCamera(CameraUpdateFactory.scrollBy(0f, -150f))
                        }
                    } else {
                        // portrait mode: use the fixed padding
                        val padding = resources.getDimensionPixelSize(R.dimen.ev_routing_bounds_map_padding)
                        // Portrait uses the fixed dimension padding around all included markers.
                        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding)
                        googleMap.animateCamera(cameraUpdate)
                    }
                }
            }
        } catch (e: Exception) {
            MyMLogger.e(LogComponentName.EVROUTNG, LogCategory.UX, e, "Could not set Map new Lat Lng")
        }
    }

    /**
     * Factory with no arguments; all state comes from the view models.
     */
    companion object {
        @JvmStatic
        fun newInstance() = EVRoutingMapFragment()
    }
}
