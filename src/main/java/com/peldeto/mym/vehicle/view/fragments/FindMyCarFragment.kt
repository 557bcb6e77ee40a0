/*
 * Shows the car's last saved parking position as a marker on a Google map, with a row of actions:
 * save the current position, open walking directions, and share the position. initViews attaches
 * the map fragment, requests the map asynchronously, builds the action row and asks the view model
 * for the last saved location. onMapReady asks for it again once the map exists. After that,
 * LiveData observers set up in initObservers drive everything visible: they draw the marker, fill
 * the address and date labels, rebuild the action row and move the camera. googleMap stays null
 * until onMapReady, so marker and camera updates that arrive earlier are dropped. The base class's
 * location permission and settings callbacks either turn on the my-location layer or fall back to
 * zooming on a country.
 */
package com.peldeto.mym.vehicle.view.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseSupportMapFragment
import com.base.view.viewmodel.MainTabSharedViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.activity.send2nav.SendToNavActivity
import com.peldeto.mym.vehicle.R
import com.peldeto.mym.vehicle.framework.di.dataFindCarModules
import com.peldeto.mym.vehicle.framework.di.domainFindCarModules
import com.peldeto.mym.vehicle.framework.di.vmFindCarModules
import com.peldeto.mym.vehicle.view.viewmodel.FindMyCarFragmentViewModel
import com.peldeto.mym.view.CustomFloatingActionButton
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.HorizontalScrollLayoutAdapter
import com.peldeto.mym.view.HorizontalScrollLayoutAdapter.Item
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module
import com.peldeto.mym.R as baseR

/**
 * The base class receives the view model class and exposes the instance as baseFragmentViewModel.
 * Implementing OnMapReadyCallback lets the fragment itself receive the map.
 */
class FindMyCarFragment :
    BaseSupportMapFragment<FindMyCarFragmentViewModel>(FindMyCarFragmentViewModel::class),
    OnMapReadyCallback {

    companion object {
        @JvmStatic
        fun newInstance() = FindMyCarFragment()

    }

    /**
     * Action items currently shown. setHorizontalAdapter rebuilds this list from scratch, and
     * onClickEventsFindMyCar reads its size to work out which position is the share action.
     */
    private val mListItems: MutableList<Item> = ArrayList()

    /**
     * Assigned only in onMapReady. Every later use is null-checked, so calls made before the map
     * is ready do nothing and are not queued.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Assigned in initViews and read by drawMarker. Because it is lateinit, drawing a marker
     * before initViews has run throws.
     */
    private lateinit var bitmapMarkerIcon: Bitmap
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the hosting activity rather than
     * this fragment. Here it is used only to hear about new trips.
     */
    private val mainTabSharedViewModel: MainTabSharedViewModel by sharedViewModel()

    /**
     * Supplies this screen's view model, domain and data dependency modules to the base class.
     */
    override fun getModulesList(): List<Module> {
        return listOf(vmFindCarModules, domainFindCarModules, dataFindCarModules)
    }

    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_findmycar_refacto, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View) {
        // Reuses a map fragment already in the container, for example after the view is recreated.
        // A new one is created and added only when none is found, so two maps never stack in the
        // same container.
        val mapFragment = childFragmentManager.findFragmentById(R.id.find_car_container_map) as? SupportMapFragment
            ?: SupportMapFragment().also {
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(R.id.find_car_container_map, it)
                transaction.commit()
                // Runs the add at once, so the map fragment is already in the container when the
                // map is requested below.
                childFragmentManager.executePendingTransactions()
            }
        // The map is delivered later through onMapReady on this fragment.
        mapFragment.getMapAsync(this)

        bitmapMarkerIcon = BitmapFactory.decodeResource(
            requireContext().resources,
            baseR.drawable.ic_find_my_car_picto
        )

        setHorizontalAdapter()

        requireView().findViewById<CustomFloatingActionButton>(R.id.find_car_user_location_fab)
            .setOnClickListener {
                // Marks the location request as user-triggered. locationPermissionsDisabled reads
                // this flag to decide whether to show the denied popup, and both permission
                // callbacks clear it again.
                baseFragmentViewModel.isLocationFabClick(true)
                MyMLogger.i("User Action: Clicked Set LastSavedLocation Button on Map")
                // The settings check runs one second after the tap. The isAdded guard skips it if
                // the fragment has left its activity in the meantime.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Avoid issues if fragment is detached or destroyed before executing code
                    if (isAdded) {
                        checkLocationSettings()
                    }
                }, 1000)
            }

        // Loads the saved car position. Its results come back through the observers registered in
        // initObservers.
        baseFragmentViewModel.getLastSavedCarLocalisation()
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun initObservers() {
        baseFragmentViewModel.shareLocationText.observe(viewLifecycleOwner) { locationText ->
            if (!TextUtils.isEmpty(locationText)) {
                // Builds a plain-text share chooser from the view model's location text. The same
                // localized title is used both as the subject and as the chooser heading.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, locationText.toString())
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(baseR.string.FindMyCar_Last)
                )
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(baseR.string.FindMyCar_Last)
                    )
                )
            }
        }

        // Only a true value shows the error dialog; false is ignored.
        baseFragmentViewModel.showParkCarError.observe(viewLifecycleOwner) { isError ->
            if (isError) {
                val errorMessage = getString(baseR.string.FindMyCar_Error)
                showErrorDialog(errorMessage)
            }
        }

        baseFragmentViewModel.displayManualCarSnackBar.observe(viewLifecycleOwner) { isDisplay ->
            if (isDisplay) {
                // The snackbar's action undoes the manual park through the view model.
                carManualPositionSnackBar {
                    // Reverts the manually parked car position
                    baseFragmentViewModel.revertCarPark()
                }
            }
        }

        // An empty address hides the address line. A non-empty one sets the label, shows the
        // address and hides the no-address text. Either way the action row is rebuilt, since the
        // car location may have changed.
        baseFragmentViewModel.displayAddress.observe(viewLifecycleOwner) {
            if (TextUtils.isEmpty(it)) {
                requireView().findViewById<CustomTextView>(R.id.find_car_address_tv).visibility =
                    GONE
            } else {
                requireView().findViewById<CustomTextView>(R.id.find_car_label_tv).text =
                    getString(baseR.string.FindMyCar_Last)
                requireView().findViewById<CustomTextView>(R.id.find_car_address_tv).visibility =
                    VISIBLE
                requireView().findViewById<CustomTextView>(R.id.find_car_address_tv).text = it
                requireView().findViewById<CustomTextView>(R.id.find_car_without_address_tv).visibility =
                    GONE
            }
            setHorizontalAdapter()
        }

        // A non-empty list is expected to hold at least two entries, which fill the two
        // placeholders of the date-time string. Index 0 and index 1 are read without a size check.
        baseFragmentViewModel.displayDate.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                requireView().findViewById<CustomTextView>(R.id.find_car_date_tv).text =
                    getString(
                        baseR.string.Common_DateTime,
                        it[0],
                        it[1]
                    )
                requireView().findViewById<CustomTextView>(R.id.find_car_date_tv).visibility =
                    VISIBLE
                requireView().findViewById<CustomTextView>(R.id.find_car_without_address_tv).visibility =
                    GONE
            } else {
                requireView().findViewById<CustomTextView>(R.id.find_car_date_tv).visibility =
                    GONE
            }
        }

        // Index 0 is the latitude and index 1 the longitude, the same order drawMarker and the
        // share text use.
        baseFragmentViewModel.markerCoordinates.observe(viewLifecycleOwner) { coordinates ->
            if (coordinates.isNotEmpty()) {
                drawMarker(coordinates[0], coordinates[1])
            }
        }

        // Runs for every emitted list, including null. zoomOnFetchedAddress handles null itself.
        baseFragmentViewModel.countryAddressList.observe(viewLifecycleOwner) { listAddress ->
            zoomOnFetchedAddress(listAddress)
        }

        baseFragmentViewModel.zoomAroundLocations.observe(viewLifecycleOwner) { zoom ->
            if (zoom) {
                zoomAroundLocations()
            }
        }

        // After a vehicle switch, the action row is rebuilt and the new vehicle's saved position
        // is reloaded.
        baseFragmentViewModel.vehicleChange.observe(viewLifecycleOwner) {
            setHorizontalAdapter()
            baseFragmentViewModel.getLastSavedCarLocalisation()
        }

        // Only a non-null car location rebuilds the row, so a cleared location leaves the current
        // enabled states as they are.
        baseFragmentViewModel.carLocation.observe(viewLifecycleOwner) {
            if (it != null)
                setHorizontalAdapter()
        }

        // Each new trip from the shared view model triggers a reload of the saved position.
        mainTabSharedViewModel.subscribeToNewTrips().observe(viewLifecycleOwner) {
            MyMLogger.d(
                LogComponentName.SEND_2_NAV,
                LogCategory.UX,
                "FindMyCarFragment , getTripObservable observe"
            )
            baseFragmentViewModel.getLastSavedCarLocalisation()
        }

        baseFragmentViewModel.importedTrips.observe(viewLifecycleOwner) { tripImportResult ->
            val imported = tripImportResult.imported
            // A reload happens only when at least one trip was imported. A null or zero count is
            // ignored.
            if (imported != null && imported.toInt() > 0) {
                baseFragmentViewModel.getLastSavedCarLocalisation()
            }
        }

    }

    /**
     * Set Horizontal list's adapter
     */
    private fun setHorizontalAdapter() {
        mListItems.clear()
        val mTextPlace: String = getString(baseR.string.FindMyCar_Place)
        val mPlace = Item(baseR.drawable.ic_findmycar_loc, mTextPlace)
        mListItems.add(mPlace)
        val mTextItinerary: String = getString(baseR.string.FindMyCar_Vehicle_Itinerary)
        val mItinerary = Item(baseR.drawable.ic_find_my_car, mTextItinerary)
        mListItems.add(mItinerary)
        val mTextShare: String = getString(baseR.string.FindMyCar_Share_Position)
        val mShare = Item(baseR.drawable.ic_send2nav_share, mTextShare)
        mListItems.add(mShare)
        // Index 0, saving the position, is always enabled. Directions and share are enabled only
        // when the view model reports a car location. For example, with no car location the states
        // are true, false, false.
        mListItems.forEachIndexed { index, item ->
            if (!baseFragmentViewModel.isCarLocationAvailable() && index > 0) {
                item.activateButton = false
            } else {
                item.activateButton = true
            }
        }
        // A fresh adapter is created on every call, so the click listener has to be attached again
        // each time.
        requireView().findViewById<RecyclerView>(R.id.find_car_horizontal_action_list).adapter =
            HorizontalScrollLayoutAdapter(requireContext(), mListItems)
        (requireView().findViewById<RecyclerView>(R.id.find_car_horizontal_action_list).adapter as HorizontalScrollLayoutAdapter).setClickListener(object :
            HorizontalScrollLayoutAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                onClickEventsFindMyCar(position)
            }
        })
    }

    /**
     * Positions follow the order built in setHorizontalAdapter: 0 saves the position, 1 opens
     * directions, 2 shares.
     */
    fun onClickEventsFindMyCar(position: Int) {
        when (position) {
            0 -> {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "HOME_FIND_MY_CAR",
                        "CLICK_CAR_POSITION",
                        "SET_CAR_POSITION",
                        "APP_HOME"
                    )
                )
                MyMLogger.i("User Action: Clicked Set MyLocation")
                baseFragmentViewModel.parkCar()
            }

            1 -> {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "HOME_FIND_MY_CAR",
                        "CLICK_ITINERARY",
                        "OPEN_MAP_ITINERARY",
                        "APP_HOME"
                    )
                )
                navigateTo()
            }

            2,3 -> {
                // With three items, position 2 is the share action. With four items, position 3
                // shares and position 2 opens SendToNavActivity instead.
                if ((mListItems.size == 3 && position == 2) || (mListItems.size == 4 && position == 3)){
                    val address = baseFragmentViewModel.getDisplayAddressValue()
                    val date = baseFragmentViewModel.getDisplayDateValue()
                    val latitude = baseFragmentViewModel.markerCoordinates.value?.get(0).toString()
                    val longitude = baseFragmentViewModel.markerCoordinates.value?.get(1).toString()
                    // The share text combines the two date parts, the address and a position link
                    // built from the marker coordinates.
                    val text = getString(
                        baseR.string.FindMyCar_ShareText,
                        date?.get(0),
                        date?.get(1),
                        address,
                        getString(baseR.string.FindMyCar_PositionUrl, latitude, longitude)
                    )

                    // The chooser is opened and the click is tagged only when an address is
                    // present. Otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(address)) {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                        shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            getString(baseR.string.FindMyCar_Last)
                        )
                        startActivity(
                            Intent.createChooser(
                                shareIntent,
                                getString(baseR.string.FindMyCar_Last)
                            )
                        )

                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                "HOME_FIND_MY_CAR",
                                "CLICK_SHARE_ICON",
                                "SHOW_SHARE_MENU",
                                "APP_HOME"
                            )
                        )
                    }
                }  else if (mListItems.size == 4 && position == 2) {
                    val intent = Intent(context, SendToNavActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Opens walking directions from the user to the car. With no known user location, 0.0, 0.0 is
     * passed as the start. The car coordinates are null if no car location has been loaded.
     */
    private fun navigateTo() {
        val userLocation = baseFragmentViewModel.userLocation
        val carLocation = baseFragmentViewModel.carLocation.value
        if (userLocation == null)
            mapUtils.launchGoogleMapsForNavigationWalking(
                0.0,
                0.0,
                carLocation?.latitude?.toDouble(),
                carLocation?.longitude?.toDouble()
            )
        else mapUtils.launchGoogleMapsForNavigationWalking(
            userLocation.latitude,
            userLocation.longitude,
            carLocation?.latitude?.toDouble(),
            carLocation?.longitude?.toDouble()
        )
    }

    /**
     * Turning off the toolbar, the my-location button and scroll gestures leaves the camera under
     * the code's control. The map is stored before the delayed settings check and the reload, so
     * the marker drawn from the reload can reach it.
     */
    override fun onMapReady(map: GoogleMap) {
        val uiSettings = map.uiSettings
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isScrollGesturesEnabled = false
        googleMap = map
        Handler(Looper.getMainLooper()).postDelayed({
            // Avoid issues if fragment is detached or destroyed before executing code
            if (isAdded) {
                checkLocationSettings()
            }
        }, 1000)

        baseFragmentViewModel.getLastSavedCarLocalisation()
    }

    /**
     * Clears the user-triggered flag. The my-location layer and the view model's permission
     * notification happen only if the map already exists.
     */
    override fun locationPermissionsEnabled() {
        baseFragmentViewModel.isLocationFabClick(false)
        googleMap?.apply {
            isMyLocationEnabled = true
            baseFragmentViewModel.locationPermissionsEnabled(true, true)
        }
    }

    /**
     * Skips drawing when either coordinate is null or exactly 0.0. For example, 48.8, 0.0 draws
     * nothing and keeps the old marker. clear removes every earlier marker, so at most one car
     * marker is shown.
     */
    private fun drawMarker(latitude: Double?, longitude: Double?) {
        googleMap?.let {
            if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {
                it.clear()

                val marker = MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmapMarkerIcon))
                    .position(LatLng(latitude, longitude))
                    .draggable(true)

                it.addMarker(marker)
            }
        }
    }

    /**
     * Centers at zoom 4 on the first fetched address. A null or empty list falls back to
     * zoomOnDefaultFrance. zoomAroundLocations then runs in every case and replaces this view
     * whenever a user or car location is known.
     */
    private fun zoomOnFetchedAddress(addressList: List<Address>?) {
        addressList?.let {
            if (it.isNotEmpty()) {
                // Bounds built from a single point have that point as their center, so the camera
                // centers exactly on the address.
                val boundsBuilder = LatLngBounds.builder()
                    .include(LatLng(it[0].latitude, it[0].longitude))

                googleMap?.let { map ->
                    val bounds = boundsBuilder.build()
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            bounds.center,
                            4f
                        )
                    )
                }
            } else {
                zoomOnDefaultFrance()
            }
        } ?: zoomOnDefaultFrance()

        zoomAroundLocations()
    }

    /**
     * Uses the same single-point technique with fixed coordinates and zoom 4.
     */
    private fun zoomOnDefaultFrance() {
        val boundsBuilder = LatLngBounds.builder()
            .include(LatLng(46.227638, 2.213749))

        googleMap?.let { map ->
            val bounds = boundsBuilder.build()
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    bounds.center,
                    4f
                )
            )
        }
    }

    /**
     * Fits the camera around the user and car positions with 100 px padding. The 17.5 maximum zoom
     * keeps a single point, or two very close points, from zooming in too far. The cap stays set
     * on the map afterward.
     */
    private fun zoomAroundLocations() {
        if (googleMap != null) {
            // At least one position must be known, because building empty bounds throws.
            if (baseFragmentViewModel.userLocation != null || baseFragmentViewModel.carLocation.value != null) {
                val boundsBuilder = LatLngBounds.Builder()

                if (baseFragmentViewModel.userLocation != null) {
                    baseFragmentViewModel.userLocation?.let {
                        boundsBuilder.include(LatLng(it.latitude, it.longitude))
                    }
                }

                if (baseFragmentViewModel.carLocation.value != null) {
                    baseFragmentViewModel.carLocation.value?.let {
                        boundsBuilder.include(LatLng(it.latitude.toDouble(), it.longitude.toDouble()))
                    }
                }

                // A failure here, such as the map view having no size yet for bounds-based camera
                // updates, is logged and leaves the camera where it is.
                try {
                    val cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100)
                    googleMap?.setMaxZoomPreference(17.5f)
                    googleMap?.animateCamera(cu)
                } catch (err: Exception) {
                    MyMLogger.e(err.message)
                }
            }
        }
    }

    /**
     * Always falls back to the country view. The denied popup appears only when the request came
     * from the location button, and the flag is cleared first.
     */
    override fun locationPermissionsDisabled() {
        baseFragmentViewModel.zoomOnCountry()

        if (baseFragmentViewModel.isLocationFabClick) {
            baseFragmentViewModel.isLocationFabClick(false)
            showLocationDeniedPopup()
        }
    }

    /**
     * The permission check runs only while the fragment is attached to an activity and visible.
     */
    override fun onLocationEnabled() {
        if (activity != null && isVisible && isAdded) {
            checkLocationPermissions()
        }
    }

    /**
     * With location services off, the camera falls back to the country view.
     */
    override fun onLocationDisabled() {
        baseFragmentViewModel.zoomOnCountry()
    }
}
