/*
 * Lets the user choose a destination by place autocomplete, a favorites list or launch-intent
 * extras, shows it beside the device position on a map, and sends it to the selected car,
 * reporting the outcome in a status card. A fused-location callback unregisters itself on its
 * first result, draws the user marker and requests a geocode viewport that becomes the
 * autocomplete bias. SendToNavFragmentViewModel holds the destination and flags; selections call
 * setDestination then refreshDestination to redraw markers, distance and buttons. Sending chains
 * LiveData round trips: an activation check, then Bluetooth permission and a privacy lookup in
 * sendToCar, then sendDestination, with each result rendered by showVehicleConnectCard.
 */
package com.peldeto.mym.activity.send2nav

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.base.domain.entities.ResultEvent
import com.base.utils.BluetoothPermissionHelper
import com.base.utils.MapUtils
import com.base.view.viewmodel.SendToNavFragmentViewModel
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peldeto.bouser.mym.bo.SendToNavDestination
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.dealers.idealers.bo.PlaceBO
import com.peldeto.mmx.user.iuser.bo.UserCarBO
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.activity.BaseFragment
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.dialog.InfoAndActionDialogFragment
import com.peldeto.mym.utilities.PermissionsToRequest
import com.peldeto.mym.utilities.ResourceUtil
import com.peldeto.mym.utilities.SharedPreferencesHelper
import com.peldeto.mym.utilities.permission.RequestPermissionCallback
import com.peldeto.mym.view.CustomTextView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SendToNavFragment : BaseFragment() {

    /**
     * Last fix delivered by locationCallback. It stays null until the first fix, and while null,
     * addMyMarker draws nothing and zoom cannot run because no user marker exists. Nothing in this
     * class sets it back to null.
     */
    private var userLocation: Location? = null

    /**
     * Built once in onCreate. The same instance is passed both to requestLocationUpdates and to
     * removeLocationUpdates, so a removal always targets the registration it made.
     */
    private var locationCallback: LocationCallback? = null

    /**
     * Assigned in onCreate before the first startLocationUpdates call. While it is null, the safe
     * calls that request or remove updates do nothing.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Replaced in onCreate with high-accuracy, 5-second settings before any request is made. The
     * initializer value is never used for a request.
     */
    private var locationRequest: LocationRequest = LocationRequest()

    /**
     * Looked up in onViewCreated. The geoCodeData observer reads it to set the location bias, so a
     * viewport arriving before the lookup is dropped.
     */
    var autocompleteFragment: AutocompleteSupportFragment? = null

    /**
     * Set only when the map callback fires. addMyMarker and addDestMarker return early while it is
     * null, and zoom logs and skips.
     */
    private var maps: GoogleMap? = null

    /**
     * Removed before each replacement, so this code keeps at most one user marker on the map.
     */
    private var myMarker: Marker? = null

    /**
     * Removed even when no destination is set, so clearing the destination also clears the old pin
     * on the next addDestMarker call.
     */
    private var destMarker: Marker? = null

    private var address: List<Address>? = null

    private var geocoder: Geocoder? = null

    /**
     * Receives each location permission found still missing after a permission result. Nothing
     * here clears it, so entries accumulate if results arrive more than once.
     */
    private val permissionsRejected = ArrayList<String>()

    /**
     * The subset of permissions not yet granted, computed in onCreate. The permission-result
     * handler walks this list rather than the arrays the system passes back.
     */
    private var permissionsToRequest = ArrayList<String>()

    private val permissions = ArrayList<String>()

    companion object {
        // Codes for the successResult argument of showVehicleConnectCard. The destination-sent
        // observer picks them from the status string returned by the view model.
        private const val SUCCESS_SENT = 1

        private const val SUCCESS_STORED = 2

        private const val SUCCESS_PRIVACY_OFF = 3

        private const val SUCCESS_NOT_AVAILABLE = 3

        private const val SUCCESS_UNKNOWN = 4

        // Passed together with isError = true; in that case the success branches, and so
        // successResult, are not read.
        private const val SUCCESS_NA = -1

        // Placeholder error passed with every success result; the success branches of
        // showVehicleConnectCard never read error.
        private const val ERROR_NA = 0

        private const val MAP_URL = "https://maps.googleapis.com/"

        // Request code checked in onRequestPermissionsResult to recognise the location request
        // made in onCreate.
        private const val ALL_PERMISSIONS_RESULT = 1011

        private const val UPDATE_INTERVAL: Long = 5000  // interval time update
        // Equal to UPDATE_INTERVAL, so updates are not delivered faster than the 5-second cadence.
        // The callback removes itself after its first batch anyway.
        private const val FASTEST_INTERVAL: Long = 5000

        // The error text shown is this prefix followed by the numeric code. For example, code 500
        // is displayed as "CEA_ErrorNavigation_500".
        const val ERROR_SEND_TO_NAV_PREFIX = "CEA_ErrorNavigation_"

        // Followed by "notavailable" or "unknown" to form the raw status text shown in the card
        // for those two results.
        const val SUCCESS_ISSUE = "MMXCEANavigationStatus_"

        // Intent extra keys read in onViewCreated. The coordinates default to 0.0 when absent, and
        // a destination is built only when the address extra is present.
        const val LAT_OF_PLACE = "LAT_OF_PLACE"

        const val LONG_OF_PLACE = "LONG_OF_PLACE"

        const val ADDRESS_OF_PLACE = "ADDRESS_OF_PLACE"
    }


    /**
     * Used here only to validate coordinates before a share intent is built.
     */
    private val mapUtils: MapUtils by inject()

    private val sslSocketFactory: SSLSocketFactory by inject()

    private val trustManager: X509TrustManager by inject()

    /**
     * Holds the current destination, the toSaveDestination and navigate flags, and every LiveData
     * stream observed in initObservers.
     */
    private val sendToNavFragmentViewModel: SendToNavFragmentViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Configured here so the request is ready before startLocationUpdates can run later in
        // this same method.
        locationRequest = LocationRequest()
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest?.interval = UPDATE_INTERVAL
        locationRequest?.fastestInterval = FASTEST_INTERVAL

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A batch with several fixes runs the body once per fix. The last fix is the one
                // left in userLocation, and each pass removes the updates again.
                for (location in locationResult.locations) {
                    MyMLogger.w("onCreate:LocationCallback: new location")
                    // Unregistering on the first fix turns each startLocationUpdates call into a
                    // one-shot request. This is why the location button can simply call it again
                    // to get a fresh position.
                    locationCallback?.let { callBack -> fusedLocationClient?.removeLocationUpdates(callBack) }
                    userLocation = location
                    addMyMarker()
                    // After a location-button tap, the flag is consumed and only the user marker
                    // is centred at zoom 12 by addMyMarker. Otherwise the destination marker is
                    // redrawn and the camera fits both markers.
                    if (!sendToNavFragmentViewModel.isNavigateToLocationClicked()) {
                        addDestMarker()
                        zoom()
                    } else {
                        sendToNavFragmentViewModel.isNavigateToLocationClicked(false)
                    }
                    // The callback runs on the main looper and may fire after detachment, so
                    // isAdded guards the loader. The geoCodeData observer dismisses the loader
                    // when the bias request answers.
                    if (isAdded) {
                        userLocation?.let {
                            showLoader()
                            sendToNavFragmentViewModel.setLocationBias(it.latitude, it.longitude)
                        }
                    }
                }
            }
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Only permissions not yet granted are requested. If both are already granted, updates
        // start at once without a dialog.
        permissionsToRequest = PermissionsToRequest.permissionsToRequest(context, permissions)

        if (permissionsToRequest.size > 0) {
            // The fragment's own requestPermissions is used, so the answer arrives in this
            // fragment's onRequestPermissionsResult with ALL_PERMISSIONS_RESULT.
            requestPermissions(
                permissionsToRequest.toTypedArray(),
                ALL_PERMISSIONS_RESULT
            )
        } else {
            startLocationUpdates()
        }

        val apiKey = getString(R.string.place_api_key)

        // Places is initialised once per process, before the autocomplete child fragment is used
        // in onViewCreated. With no attached activity, initialisation is skipped.
        if (!Places.isInitialized()) {
            activity?.let {
                Places.initializeWithNewPlacesApiEnabled(it, apiKey)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the screen-open analytics event on every resume, including returns from the web
        // view or share chooser.
        pushOpenScreenEvent("SEND2NAV", "SEND2NAV")
    }

    override fun onDestroyView() {
        // Stops pending location delivery with the view. Otherwise the callback could reach zoom,
        // whose requireView throws once the view is gone.
        locationCallback?.let { callBack -> fusedLocationClient?.removeLocationUpdates(callBack) }
        super.onDestroyView()
    }

    override fun initObservers() {

        // Answers checkNavcoActivation, which the send button starts after showing the overlay.
        // The overlay is hidden first; true continues into sendToCar, false offers activation.
        sendToNavFragmentViewModel.isNavcoActivated.observe(viewLifecycleOwner) {
            showOverlayProgress(false)
            if (it) {
                sendToCar()
            } else {
                showActivateNavcoPopup()
            }
        }

        // The first element of the pair is an id. When it is present, a formatted URL is requested
        // and the overlay stays up until navcoFormattedUrl answers. When it is null, the overlay
        // is hidden and an error dialog is shown.
        sendToNavFragmentViewModel.navcoUrl.observe(viewLifecycleOwner) {
            it.first?.let { id ->
                sendToNavFragmentViewModel.getNavcoFormattedUrl(id, it.second, false)
            } ?: run {
                showOverlayProgress(false)
                showDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
            }
        }

        // The second step of the activation flow. A URL opens in the web view; null shows the same
        // subscription error as a missing id.
        sendToNavFragmentViewModel.navcoFormattedUrl.observe(viewLifecycleOwner) {
            showOverlayProgress(false)
            it?.let { url ->
                openInWebView(url)
            } ?: run {
                showDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
            }
        }

        // Answers the getPrivacy call from sendToCar. On success, the state is stored first, then
        // "geolocationprivate" and "fullprivate" hide the card and stop. "none" shows the sending
        // message and sends. Any other value is stored but triggers nothing more, so the card
        // keeps the in-progress text set by sendToCar.
        sendToNavFragmentViewModel.privacyState
            .observe(viewLifecycleOwner) {
                if (it is ResultEvent.Success) {

                    showOverlayProgress(false)

                    MyMLogger.i("onSuccess getPrivacy, status = $it")

                    setPrivacyStateData(it.value)

                    when (it.value) {
                        "geolocationprivate" -> {
                            hideVehicleConnectCard()
                            showDialogPrivacyON()
                        }
                        "fullprivate" -> {
                            hideVehicleConnectCard()
                            showDialogPrivacyON()
                        }
                        "none" -> {
                            // isFromPrivacy = true selects the sending-in-progress message;
                            // successResult is not read on that branch.
                            showVehicleConnectCard(false, ERROR_NA, true, SUCCESS_PRIVACY_OFF)
                            sendDestination()
                        }
                    }
                } else if (it is ResultEvent.Failure) {
                    MyMLogger.e("Pims getPrivacy error ${it.errorCode}:${it.errorLabel}")
                    showOverlayProgress(false)
                    // Error code 2344 restarts the sendToCar path, which requests privacy again.
                    // Every other failure code goes straight to sending.
                    when (it.errorCode) {
                        2344 -> {
                            sendToCar()
                        }
                        else -> {
                            sendDestination()
                        }
                    }
                }
            }

        sendToNavFragmentViewModel.getDestinationSent().observe(viewLifecycleOwner) {

            if (it is ResultEvent.Success) {

                MyMLogger.i("onSuccess send destination, status = $it")

                // Status strings other than the four listed leave the card unchanged. The overlay
                // is hidden in every success case.
                when (it.value) {
                    "sent" -> showVehicleConnectCard(
                        false,
                        ERROR_NA,
                        false,
                        SUCCESS_SENT
                    )

                    "stored" -> {
                        showVehicleConnectCard(false, ERROR_NA, false, SUCCESS_STORED)
                        // A "stored" result also records in shared preferences that a destination
                        // was shown for the selected car.
                        SharedPreferencesHelper.getInstance(context).setShownDestination(getSelectedCar() as UserCarBO?, true)
                    }

                    "notavailable" ->
                        showVehicleConnectCard(false, ERROR_NA, false, SUCCESS_NOT_AVAILABLE)


                    "unknown" ->
                        showVehicleConnectCard(false, ERROR_NA, false, SUCCESS_UNKNOWN)
                }

                showOverlayProgress(false)
            } else if (it is ResultEvent.Failure) {
                MyMLogger.e("onFailure send destination, error = ${it.errorCode}, message = ${it.errorLabel}")
                // A null error code becomes 0, which is displayed as "CEA_ErrorNavigation_0".
                // isFromPrivacy is false here, so the generic error branch renders it.
                showVehicleConnectCard(true, it.errorCode ?: 0, false, SUCCESS_NA)
                showOverlayProgress(false)
            }
        }

        sendToNavFragmentViewModel.favoriteDestinations.observe(viewLifecycleOwner) {
            // Each emission replaces the whole adapter, so list order and content come straight
            // from the view model.
            refreshListDestinations(it)
        }

        sendToNavFragmentViewModel.favDestinationDeleted.observe(viewLifecycleOwner) {
            // The favorites container is hidden after a deletion only when no destination is
            // currently selected.
            if (sendToNavFragmentViewModel.getDestination() == null) requireView().findViewById<ConstraintLayout>(
                R.id.container_two
            ).visibility = View.GONE
        }

        sendToNavFragmentViewModel.favClickHandled.observe(viewLifecycleOwner) {
            // Posting defers the scroll until the layout reflects the favorite change, so
            // fullScroll reaches the real bottom.
            requireView().findViewById<NestedScrollView>(R.id.send_to_nav_scrollview).post {
                requireView().findViewById<NestedScrollView>(R.id.send_to_nav_scrollview).fullScroll(View.FOCUS_DOWN)
            }
        }

        sendToNavFragmentViewModel.passedDestInserted.observe(viewLifecycleOwner) {
            // Unlike autocomplete selection, this path starts sending immediately, without the
            // user pressing the send button.
            refreshDestination()
            sendToCar()
        }

        sendToNavFragmentViewModel.geoCodeData.observe(viewLifecycleOwner) {
            dismissLoader()
            // A null response, an empty result list or a missing viewport exits only the let,
            // leaving the previous bias and the dismissed loader in place.
            it?.let { geoCodeResponse ->
                val viewport = geoCodeResponse.results.firstOrNull()?.geometry?.viewport ?: return@let
                val swLat = viewport.southwest.lat
                val swLng = viewport.southwest.lng
                val neLat = viewport.northeast.lat
                val neLng = viewport.northeast.lng
                // The first result's viewport corners, southwest and northeast, become a
                // rectangular bias. Suggestions are then favoured near the device position.
                autocompleteFragment?.setLocationBias(
                    RectangularBounds.newInstance(
                        LatLng(swLat, swLng),
                        LatLng(neLat, neLng)
                    )
                )
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_send_to_nav, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* GOOGLE MAPS INITIALIZER */
        val mapFragment = childFragmentManager.findFragmentById(R.id.send2nav_map) as SupportMapFragment?
        mapFragment?.getMapAsync(callback)

        /* CONFIRMATION BUTTON UI SETTINGS */
        manageButtonActivated()

        /* PIMS GET FAVORITES DESTINATIONS */
        sendToNavFragmentViewModel.loadFavoriteDestinations()

        // Tints the back arrow. Only a NullPointerException is caught and logged, so the rest of
        // the view setup still runs in that case.
        try {
            (requireActivity() as SendToNavActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            val upArrow: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
            upArrow?.setTint(resources.getColor(R.color.sendToNavColorItemSelectedDestination, null))
            (requireActivity() as SendToNavActivity).supportActionBar?.setHomeAsUpIndicator(upArrow)
        } catch (npe: NullPointerException) {
            MyMLogger.e(npe, "NullPointerException on getSupportActionBar().setDisplayHomeAsUpEnabled(true)")
        }

        // An address extra marks a destination passed by the launching screen. A missing
        // coordinate becomes 0.0, a missing car gives an empty vin, and the date is epoch
        // milliseconds as text.
        requireActivity().intent?.let { intent ->
            val lat = intent.getDoubleExtra(LAT_OF_PLACE, 0.0)
            val long = intent.getDoubleExtra(LONG_OF_PLACE, 0.0)
            val address = intent.getStringExtra(ADDRESS_OF_PLACE)
            if (address != null) {
                sendToNavFragmentViewModel.setDestination(SendToNavDestination(
                    vin = getSelectedCar()?.vin ?: "",
                    latitude = lat, longitude = long, address = address, date = Date().time.toString())
                )
                // Stores the passed destination as a favorite; refreshing and sending follow
                // through the passedDestInserted observer.
                sendToNavFragmentViewModel.insertCurrentDestAsFav()
            }
        }

        autocompleteFragment =
            childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment
        autocompleteFragment?.setHint(getString(R.string.Send2Nav_Insert_Destination))
        autocompleteFragment?.view?.setBackgroundColor(Color.WHITE)

        // These fields are all the selected Place will carry. LOCATION supplies the coordinates
        // below, and when it is absent, they fall back to 0.0.
        autocompleteFragment?.setPlaceFields(
            listOf(
                Place.Field.ID,
                Place.Field.DISPLAY_NAME,
                Place.Field.FORMATTED_ADDRESS,
                Place.Field.LOCATION
            )
        )

        autocompleteFragment?.setOnPlaceSelectedListener(object : PlaceSelectionListener {

            override fun onPlaceSelected(place: Place) {
                MyMLogger.i("Place: ${place.displayName}, ${place.formattedAddress} \n LatLong = ${place.location?.latitude} - ${place.location?.longitude}")

                // Commas are stripped from the address, so "1 Main St, Springfield" is stored as
                // "1 Main St Springfield".
                sendToNavFragmentViewModel.setDestination(
                    SendToNavDestination(vin = getSelectedCar()?.vin ?: "",
                        latitude = place.location?.latitude ?: 0.0,
                        longitude = place.location?.longitude ?: 0.0,
                        address = place.formattedAddress?.replace(",", "") ?: "",
                        date = Date().time.toString())
                )

                // Marks the destination as unsaved so that refreshDestination, through
                // manageButtonActivated, enables the favorite button.
                sendToNavFragmentViewModel.toSaveDestination = true

                refreshDestination()

                pushClickEvent(
                    "SEND2NAV", "CLICK_SEND2NAV_SELECT_LOCATION",
                    "LABlE_SEND2NAV_SELECT_LOCATION", ""
                )

                // The clear button's listener is replaced after each selection so that clearing
                // the text also hides the status card. The destination in the view model is left
                // as it was.
                autocompleteFragment?.requireView()?.findViewById<View>(R.id.places_autocomplete_clear_button)
                    ?.apply {
                        setOnClickListener {
                            autocompleteFragment?.setText("")
                            hideVehicleConnectCard()
                        }
                    }
            }

            override fun onError(status: Status) {
                MyMLogger.i("An error occurred: $status")
            }
        })

        // Closing the status card also empties the search text, matching the autocomplete clear
        // button.
        requireView().findViewById<ImageView>(R.id.connect_vehicle_close_icon).setOnClickListener {
            autocompleteFragment?.setText("")
            hideVehicleConnectCard()
        }

        requireView().findViewById<FloatingActionButton>(R.id.send2nav_fab).setOnClickListener {
            // The flag makes the next fix only re-centre on the user, skipping the destination
            // redraw and the fit-to-both zoom. The request is re-registered because the callback
            // removed itself after its last fix.
            sendToNavFragmentViewModel.isNavigateToLocationClicked(true)
            startLocationUpdates()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            ALL_PERMISSIONS_RESULT -> {
                // Grant state is re-read for each requested permission instead of trusting
                // grantResults.
                for (perms in permissionsToRequest) {
                    if (PermissionsToRequest.hasNotPermission(
                            context,
                            perms
                        )
                    ) {
                        permissionsRejected.add(perms)
                    }
                }

                // Both outcomes call startLocationUpdates, which returns early unless at least one
                // location permission is granted.
                if (permissionsRejected.size > 0) {
                    shouldShowRequestPermissionRationale(permissionsRejected[0])
                    startLocationUpdates()
                } else {
                    startLocationUpdates()
                }
            }
        }
    }


    /**
     * The lint check is suppressed because permission is verified manually. The early return needs
     * both fine and coarse location denied, so coarse alone is enough to proceed. Updates arrive
     * on the main looper, which lets the callback touch views directly.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Check google Location permission
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            MyMLogger.w("You must enable permissions to view the location!")
            return
        }
        locationCallback?.let { callback -> fusedLocationClient?.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper()) }

    }

    /**
     * Waiting for onMapLoaded before drawing matters for zoom. newLatLngBounds with padding needs
     * a map that has been laid out, which is well-known Maps SDK behaviour.
     */
    private val callback = OnMapReadyCallback { googleMap ->

        maps = googleMap

        maps?.setOnMapLoadedCallback {
            addMyMarker()
            addDestMarker()
            zoom()
        }
    }


    /**
     * Removes the old user marker, adds one at userLocation with a bitmap icon, and centres the
     * camera there at zoom 12. Without a location, only the removal happens.
     */
    private fun addMyMarker() {

        if (maps == null) {
            MyMLogger.w("maps is null")
            return
        }

        myMarker?.remove()

        userLocation?.let { location ->
            val localisation = LatLng(location.latitude, location.longitude)

            MyMLogger.d("add marker user to maps")
            context?.let {
                myMarker = maps?.addMarker(
                    MarkerOptions().position(localisation)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                ResourceUtil.getBitmap(
                                    it,
                                    R.drawable.ic_send2nav_map_location_user
                                )
                            )
                        )
                )
            }

            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(localisation, 12f)

            maps?.moveCamera(cameraUpdate)

            maps?.animateCamera(cameraUpdate)
        }
    }

    /**
     * Redraws the destination pin from the view model. When no destination is set, the old pin is
     * removed and nothing replaces it.
     */
    private fun addDestMarker() {
        if (maps == null) {
            MyMLogger.w("maps is null")
            return
        }

        destMarker?.remove()

        sendToNavFragmentViewModel.getDestination()?.let { destination ->
            val localisation = LatLng(destination.latitude, destination.longitude)

            MyMLogger.d("add marker destination to maps")
            context?.let {
                destMarker = maps?.addMarker(
                    MarkerOptions().position(localisation)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                ResourceUtil.getBitmap(
                                    it,
                                    R.drawable.ic_send2nav_map_destination
                                )
                            )
                        )
                )
            }
        }

    }

    /**
     * Runs only when the map and both markers exist; otherwise it logs which one is missing. It
     * fits both markers with 100 px padding, then writes the user-to-destination distance.
     */
    private fun zoom() {

        maps?.let { mapsVar ->
            myMarker?.position?.let { myMarkerPosition ->
                destMarker?.position?.let { destMarkerPosition ->

                    val builder = LatLngBounds.Builder()
                    builder.include(myMarkerPosition)
                    builder.include(destMarkerPosition)

                    val bounds = builder.build()

                    val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)

                    mapsVar.moveCamera(cu)

                    mapsVar.animateCamera(cu)

                    val destonationLocation = Location("Destination")
                    // A missing destination falls back to 0.0. This cannot happen here, because
                    // destMarker exists only after a destination was drawn.
                    destonationLocation.latitude = sendToNavFragmentViewModel.getDestination()?.latitude ?: 0.0
                    destonationLocation.longitude = sendToNavFragmentViewModel.getDestination()?.longitude ?: 0.0

                    // distanceTo gives metres. The view model converts them, the value is divided
                    // by 1000 and truncated by toInt. For example, a converted 12345 displays as
                    // 12 followed by the unit label.
                    val mileage = userLocation?.distanceTo(destonationLocation)?.let { dist -> sendToNavFragmentViewModel.getMileageDistance(dist) / 1000 }
                    requireView().findViewById<TextView>(R.id.send2nav_distance_text).text = "${mileage?.toInt()} ${unitService.value.getDistanceUnit()}"


                } ?: MyMLogger.w("zoom, destMarker?.position is null")
            } ?: MyMLogger.w("zoom, myMarker?.position is null")
        } ?: MyMLogger.w("zoom, maps is null")
    }

    /**
     * Enables or disables the favorite, share and send controls from view-model state; disabled
     * controls are drawn at 0.3 alpha. The favorite control also needs toSaveDestination, so a
     * destination picked from the favorites list does not re-enable it by itself.
     */
    private fun manageButtonActivated() {

        if (sendToNavFragmentViewModel.getDestination() != null && sendToNavFragmentViewModel.toSaveDestination) {
            requireView().findViewById<ImageView>(R.id.favorite_destination_icon).alpha = 1f
            requireView().findViewById<CustomTextView>(R.id.favorite_destination_text).alpha = 1f
            requireView().findViewById<CardView>(R.id.favorite_destination_cardview).isClickable =
                true

        } else {
            requireView().findViewById<ImageView>(R.id.favorite_destination_icon).alpha = 0.3f
            requireView().findViewById<CustomTextView>(R.id.favorite_destination_text).alpha =
                0.3f
            requireView().findViewById<CardView>(R.id.favorite_destination_cardview).isClickable =
                false
        }

        if (sendToNavFragmentViewModel.getDestination() != null) {
            requireView().findViewById<ImageView>(R.id.share_destination_icon).alpha = 1f
            requireView().findViewById<CustomTextView>(R.id.share_destination_text).alpha = 1f
            requireView().findViewById<CardView>(R.id.share_destination_cardview).isClickable =
                true

            requireView().findViewById<ConstraintLayout>(R.id.send_vehicle_destination).isClickable = true
            requireView().findViewById<ConstraintLayout>(R.id.send_vehicle_destination).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.cta_sendtonav_activated)
            )
            requireView().findViewById<CustomTextView>(R.id.send_destination_text).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.icon_sendtonav_activated)
            )
            requireView().findViewById<CustomTextView>(R.id.send_destination_description).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.icon_sendtonav_activated)
            )

            val iconDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_send_to_car_icon)
            iconDrawable?.setTint(resources.getColor(R.color.icon_sendtonav_activated, null))

            requireView().findViewById<ImageView>(R.id.send_destination_icon).setImageDrawable(iconDrawable)

            // When this view-model check passes, the send card uses the rounded active background,
            // and the icon's drawable, which is the iconDrawable just set, is re-tinted white.
            if (sendToNavFragmentViewModel.isCitroen()) {
                requireView().findViewById<CardView>(R.id.send_destination_cardview).background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_button_active)
                requireView().findViewById<ImageView>(R.id.send_destination_icon).drawable.setTint(resources.getColor(R.color.white, null))
            }

        } else {
            requireView().findViewById<ImageView>(R.id.share_destination_icon).alpha = 0.3f
            requireView().findViewById<CustomTextView>(R.id.share_destination_text).alpha = 0.3f
            requireView().findViewById<CardView>(R.id.share_destination_cardview).isClickable = false

            requireView().findViewById<ConstraintLayout>(R.id.send_vehicle_destination).isClickable = false

            requireView().findViewById<ConstraintLayout>(R.id.send_vehicle_destination).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.cta_sendtonav_disabled)
            )
            requireView().findViewById<CustomTextView>(R.id.send_destination_text).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.icon_sendtonav_color)
            )
            requireView().findViewById<CustomTextView>(R.id.send_destination_description).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.icon_sendtonav_color)
            )

            val iconDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_send_to_car_icon)
            iconDrawable?.setTint(resources.getColor(R.color.icon_sendtonav_color, null))

            requireView().findViewById<ImageView>(R.id.send_destination_icon).setImageDrawable(iconDrawable)

            if (sendToNavFragmentViewModel.isCitroen()) {
                requireView().findViewById<CardView>(R.id.send_destination_cardview).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rounded_button_inactive)
            }

        }

        // setOnClickListener would itself make a view clickable, so listeners are attached only
        // when a control is already enabled. A listener attached earlier stays in place, but
        // isClickable = false stops it from firing.
        if (requireView().findViewById<CardView>(R.id.favorite_destination_cardview).isClickable) {
            requireView().findViewById<CardView>(R.id.favorite_destination_cardview).setOnClickListener {
                sendToNavFragmentViewModel.handleFavClick()
            }
        }

        if (requireView().findViewById<CardView>(R.id.share_destination_cardview).isClickable) {
            requireView().findViewById<CardView>(R.id.share_destination_cardview).setOnClickListener {

                shareDestination()

            }
        }

        if (requireView().findViewById<ConstraintLayout>(R.id.send_vehicle_destination).isClickable) {
            requireView().findViewById<ConstraintLayout>(R.id.send_vehicle_destination).setOnClickListener {
                // The overlay stays up until the isNavcoActivated observer answers.
                showOverlayProgress(true)
                sendToNavFragmentViewModel.checkNavcoActivation()
            }
        }
    }


    /**
     * Shown when activation is missing. Activate starts the URL round trip that ends in the web
     * view; Cancel only logs the click.
     */
    private fun showActivateNavcoPopup() {
        pushOpenScreenEvent("SEND2NAV_POPIN_RENEWAL", "")
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.SendToNavAlertDialog)
        val dialogTitle = getString(R.string.Common_UnavailableFeature)
        val dialogContent = getString(R.string.Send2Nav_Unavailable_NoNavco)
        val dialog = dialogBuilder.setTitle(dialogTitle)
            .setMessage(dialogContent)
            .create()
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context?.getString(R.string.Common_Activate)) { dialogInterface, _ ->
            dialogInterface.dismiss()
            pushClickEvent("SEND2NAV", "SEND2NAV_POPIN_RENEWAL",
                "ACTIVATE", "")
            navigateToNavcoWebAccount()
        }
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context?.getString(R.string.Common_Cancel)) { dialogInterface, _ ->
            dialogInterface.dismiss()
            pushClickEvent(
                "SEND2NAV", "SEND2NAV_POPIN_RENEWAL",
                "CANCEL", "")
        }
        // The dialog buttons exist only after show(), so their colour and size are styled
        // afterwards.
        dialog.show()
        val btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        btnPositive?.apply {
            setTextColor(resources.getColor(R.color.colorPositiveButton))
            textSize = 14f
        }
        val btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        btnNegative?.apply {
            setTextColor(Color.BLACK)
            textSize = 14f
        }
    }

    /**
     * The container is visible only for a non-empty list. A new adapter is built on every call,
     * and a list that is not an ArrayList reaches the adapter as null through the safe cast.
     */
    private fun refreshListDestinations(list: List<SendToNavDestination>) {
        if (list.isEmpty()) requireView().findViewById<ConstraintLayout>(R.id.container_two).visibility = View.GONE
        else requireView().findViewById<ConstraintLayout>(R.id.container_two).visibility = View.VISIBLE

        val recyclerView: RecyclerView =
            requireView().findViewById<RecyclerView>(R.id.send2nav_destinations_rv).apply {
                adapter = DestinationsRecyclerAdapter(
                    context, list as? ArrayList<SendToNavDestination>, object :
                        OnListDestinationsListener {
                        // Selecting a favorite makes it the current destination without changing
                        // toSaveDestination.
                        override fun onSelectClick(item: SendToNavDestination) {
                            sendToNavFragmentViewModel.setDestination(item)
                            refreshDestination()
                        }

                        override fun onDeleteClick(item: SendToNavDestination) {
                            // Deletion goes through the view model by the item's _id; the
                            // favDestinationDeleted observer then updates the container.
                            sendToNavFragmentViewModel.handleDeleteFavDestination(item._id)
                        }
                    },
                    View.OnClickListener {
                        pushClickEvent(
                            "SEND2NAV", "CLICK_SEND2NAV_DELETE_LOCATION",
                            "LABlE_SEND2NAV_DELETE_LOCATION", "")
                    }
                )
            }
    }

    private fun navigateToNavcoWebAccount() {
        // The overlay is hidden by the navcoUrl or navcoFormattedUrl observer, whichever ends the
        // chain.
        showOverlayProgress(true)
        sendToNavFragmentViewModel.getNavcoUrlWithToken()
    }

    private fun openInWebView(url: String) {
        val intent = Intent(requireContext(), SamsWebViewActivity::class.java)
        // Extra keys "arg_title" and "arg_url" are read by SamsWebViewActivity.
        intent.putExtra("arg_title", getString(R.string.VehicleDataLink_Title))
        intent.putExtra("arg_url", url)
        startActivity(intent)
    }

    /**
     * Shares the current destination as plain text through the system chooser. Invalid coordinates
     * end the method silently. A null address leaves the text empty, but the chooser still opens.
     */
    private fun shareDestination() {
        if (sendToNavFragmentViewModel.getDestination() != null
            && sendToNavFragmentViewModel.getDestination()!!.latitude != null
            && sendToNavFragmentViewModel.getDestination()!!.longitude != null
        ) {
            pushClickEvent(
                "SEND2NAV", "CLICK_SEND2NAV_SHARE_LOCATION",
                "LABlE_SEND2NAV_SHARE_LOCATION", ""
            )

            val latitude = sendToNavFragmentViewModel.getDestination()!!.latitude
            val longitude = sendToNavFragmentViewModel.getDestination()!!.longitude
            val messageToShare = StringBuilder()

            // Validation runs on Float copies of the coordinates.
            if (mapUtils.isValidCoordinates(latitude.toFloat(), longitude.toFloat())) {
                val now = Date()
                val calendar = Calendar.getInstance()
                // The hour is not zero-padded, the minutes are: 9:05 stays "9:05".
                val date = SimpleDateFormat("dd/MM/yyyy").format(calendar.time)
                // The link embeds raw coordinates, so 48.85 and 2.35 give "...q=loc:48.85+2.35".
                val appUrl = "http://maps.google.com/maps?q=loc:$latitude+$longitude"
                val hour = "${now.hours}:${now.minutes.toString().padStart(2, '0')}"

                sendToNavFragmentViewModel.getDestination()?.address?.let { messageToShare.append(getString(R.string.Send2Nav_MyDestination_ShareText, date, hour, it, appUrl)) }

                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, messageToShare.toString())
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.FindMyCar_Last))
                startActivity(Intent.createChooser(intent, activity?.getString(R.string.FindMyCar_Last)))
            }
        } else {
            MyMLogger.d("destination location is null")
        }
    }

    private fun shareLocation() {
        if (userLocation != null && userLocation?.latitude != null && userLocation?.longitude != null) {
            pushClickEvent(
                "SEND2NAV", "CLICK_SEND2NAV_SHARE_LOCATION",
                "LABlE_SEND2NAV_SHARE_LOCATION", ""
            )

            val latitude = userLocation!!.latitude
            val longitude = userLocation!!.longitude
            val messageToShare = StringBuilder()

            if (mapUtils.isValidCoordinates(latitude.toFloat(), longitude.toFloat())) {
                geocoder = context?.let { Geocoder(it) }

                val now = Date()
                val calendar = Calendar.getInstance()
                val date = SimpleDateFormat("dd/MM/yyyy").format(calendar.time)
                val appUrl = "http://maps.google.com/maps?q=loc:$latitude+$longitude"
                val hour = "${now.hours}:${now.minutes.toString().padStart(2, '0')}"
                // At most one address is requested; a null or empty list leaves addressName null in
                // the shared text.
                address = geocoder?.getFromLocation(latitude, longitude, 1)
                val addressName = address?.firstOrNull()?.getAddressLine(0)

                messageToShare.append(
                    getString(
                        R.string.FindMyCar_ShareText,
                        date, hour, addressName, appUrl
                    )
                )

                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, messageToShare.toString())
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.FindMyCar_Last))
                startActivity(Intent.createChooser(intent, activity?.getString(R.string.FindMyCar_Last)))
            }
        } else {
            MyMLogger.d("destination location is null")
        }
    }

    /**
     * With Bluetooth permission, shows the overlay and the in-progress card, then requests privacy
     * when the selected car has a VIN. Without permission, it asks for it, and
     * permissionBluetoothSendToCarCallback re-enters this method on grant.
     */
    private fun sendToCar() {

        if (BluetoothPermissionHelper.hasBluetoothPermission(context)) {
            showOverlayProgress(true, getString(R.string.Send2Nav_Loading_Destination))
            requireView().findViewById<CardView>(R.id.connect_vehicle_card_view).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.connect_vehicle_status_message).text =
                getString(R.string.Send2Nav_Destination_Sending_Ongoing);
            requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img).setImageDrawable(
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_icon_com_vh)
            )
            if (getSelectedCar() != null && getSelectedCar()!!.vin != null) {
                pushClickEvent(
                    "SEND2NAV", "CLICK_SEND2NAV_CAR_CONNECT",
                    "LABlE_SEND2NAV_CAR_CONNECT", ""
                )
                sendToNavFragmentViewModel.getPrivacy()
            }
        } else {
            BluetoothPermissionHelper.requestBluetoothPermissions(
                (activity as Activity),
                getString(R.string.ConnectSmartphoneBluetooth_text),
                false, permissionBluetoothSendToCarCallback
            )
        }
    }

    /**
     * Normalises the privacy answer before storing it: null or any unknown string is stored as
     * "notavailable". "fullprivate" also sets the observable value "Full".
     */
    private fun setPrivacyStateData(state: String?) {
        when (state) {
            "none" -> sendToNavFragmentViewModel.setPrivacyState(
                "none"
            )

            "geolocationprivate" -> {
                sendToNavFragmentViewModel.setPrivacyState("geolocationprivate")
            }

            "fullprivate" -> {
                sendToNavFragmentViewModel.setPrivacyState("fullprivate")
                sendToNavFragmentViewModel.setPrivacyStateObservable("Full")
            }

            "notavailable" -> sendToNavFragmentViewModel.setPrivacyState(
                "notavailable"
            )

            else -> sendToNavFragmentViewModel.setPrivacyState("notavailable")
        }
    }

    /**
     * Sends the current destination's coordinates and address. With no destination, nothing is
     * sent. Without Bluetooth permission, a request is made, and a grant re-enters this method
     * through its own callback.
     */
    private fun sendDestination() {
        if (BluetoothPermissionHelper.hasBluetoothPermission(context)) {
            sendToNavFragmentViewModel.getDestination()?.let {
                sendToNavFragmentViewModel.sendDestination(
                    it.latitude,
                    it.longitude,
                    it.address, true
                )
            }
        } else {
            activity?.let {
                BluetoothPermissionHelper.requestBluetoothPermissions(
                    it, getString(R.string.ConnectSmartphoneBluetooth_text),
                    false, permissionBluetoothSendDestinationCallback
                )
            }
        }
    }

    /**
     * Shown when privacy blocks sending. The close action only dismisses the dialog, so the user
     * has to start the send again.
     */
    private fun showDialogPrivacyON() {
        pushOpenScreenEvent("SEND2NAV_PRIVACY", "")

        (activity as SendToNavActivity).showDialog(
            InfoAndActionDialogFragment.newInstance(
                getString(R.string.Send2Nav_Privacy_On_Title),
                R.style.sendToNavPrivacyOnTitleTextStyle,
                resources.getBoolean(R.bool.textTitleCapsOn),
                getString(R.string.Send2Nav_Privacy_On_Description),
                R.style.sendToNavPrivacyOnContentTextStyle,
                null,
                null,
                getString(R.string.Common_Close),
                null,
                resources.getBoolean(R.bool.closeVisibilityFlag),
                R.color.closeColor
            ).setTwoActionListener { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    /**
     * Shows the destination row and hides the address hint, then reloads favorites, re-evaluates
     * the buttons, and redraws the pin and zoom. Each caller sets the destination first, so all of
     * these read the new value.
     */
    private fun refreshDestination() {
        requireView().findViewById<ImageView>(R.id.send2nav_location_destination).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.send2nav_location_destination_text).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.send2nav_distance_text).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.Send2Nav_Address_Description_text).visibility = View.GONE

        val destinationTextView = requireView().findViewById<TextView>(R.id.send2nav_location_destination_text)
        val address = sendToNavFragmentViewModel.getDestination()?.address
        destinationTextView.setText(address)

        sendToNavFragmentViewModel.loadFavoriteDestinations()
        manageButtonActivated()
        addDestMarker()
        zoom()
    }


    /**
     * Renders the status card from one of three branches: success (privacy-in-progress or one of
     * the SUCCESS_* codes), error with isFromPrivacy, or generic error. runOnUiThread runs at once
     * on the main thread and posts otherwise. With no activity, nothing is shown.
     */
    private fun showVehicleConnectCard(
        isError: Boolean,
        error: Int,
        isFromPrivacy: Boolean,
        successResult: Int
    ) {


        activity?.runOnUiThread {
            requireView().findViewById<CardView>(R.id.connect_vehicle_card_view)?.visibility = View.VISIBLE


            if (!isError) {
                if (isFromPrivacy) {
                    requireView().findViewById<TextView>(R.id.connect_vehicle_status_message)?.text =
                        getString(R.string.Send2Nav_Destination_Sending_Ongoing)

                    requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img)?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.ic_icon_com_vh
                        )
                    )
                } else {
                    // SUCCESS_SENT shows the sent message with the validation icon; SUCCESS_STORED
                    // shows the saved message.
                    when (successResult) {
                        SUCCESS_SENT -> {
                            requireView().findViewById<TextView>(R.id.connect_vehicle_status_message)?.text =
                                getString(R.string.Send2Nav_Destination_Sent)

                            requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img)?.setImageDrawable(
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_header_valider)
                            )
                        }

                        SUCCESS_STORED -> {
                            requireView().findViewById<TextView>(R.id.connect_vehicle_status_message)?.text =
                                getString(R.string.Send2Nav_Destination_Saved)
                            requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img)?.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_com_vh)
                            )
                        }

                        SUCCESS_NOT_AVAILABLE -> {
                            requireView().findViewById<TextView>(R.id.connect_vehicle_status_message)?.text = SUCCESS_ISSUE + "notavailable"
                            requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img)?.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_com_vh)
                            )
                        }

                        SUCCESS_UNKNOWN -> {
                            requireView().findViewById<TextView>(R.id.connect_vehicle_status_message)?.text = SUCCESS_ISSUE + "unknown"
                            requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img)?.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_com_vh)
                            )
                        }
                    }
                }

            } else if (isFromPrivacy) {
                // Codes 2304 and 2342 get dedicated alert messages. 2201 and 2341 show the
                // in-progress message and send again. Any other code shows the prefixed raw code.
                when (error) {
                    2304 -> {
                        requireView().findViewById<TextView>(R.id.connect_vehicle_status_message)?.text =
                            getString(R.string.Send2Nav_Error_VinMismatch)

                        requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img)?.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_alert)
                        )
                    }

                    2342 -> {
                        requireView().findViewById<TextView>(R.id.connect_vehicle_status_message)?.text =
                            getString(R.string.Send2Nav_Navigation_NotParied)

                        requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img)?.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_alert)
                        )
                    }

                    2201, 2341 -> {
                        requireView().findViewById<TextView>(R.id.connect_vehicle_status_message)?.text =
                            getString(R.string.Send2Nav_Destination_Sending_Ongoing)

                        requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img)?.setImageDrawable(
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_icon_com_vh)
                        )

                        sendDestination()

                    }

                    else -> {
                        // For example, error 999 is shown as "CEA_ErrorNavigation_999" with the
                        // alert icon.
                        requireView().findViewById<TextView>(R.id.connect_vehicle_status_message)?.text =
                            ERROR_SEND_TO_NAV_PREFIX + error

                        requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img)?.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_alert)
                        )
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.connect_vehicle_status_message)?.text =
                    ERROR_SEND_TO_NAV_PREFIX + error

                requireView().findViewById<ImageView>(R.id.connect_vehicle_status_img)?.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_alert)
                )
            }
        }
    }

    /**
     * Hidden through runOnUiThread like the show path, so calls from either thread are ordered on
     * the UI thread.
     */
    private fun hideVehicleConnectCard() {

        activity?.runOnUiThread {
            requireView().findViewById<CardView>(R.id.connect_vehicle_card_view).visibility = View.GONE
        }
    }

    /**
     * A grant retries sendToCar from the start. A denial hands over to the helper's denied flow.
     */
    private val permissionBluetoothSendToCarCallback = object : RequestPermissionCallback {
        override fun onPermissionGranted(requestCode: Int, permissions: List<String>) {
            MyMLogger.i("SendToCar - Bluetooth connection to nearby devices permission granted")
            sendToCar()
        }

        override fun onPermissionDenied(requestCode: Int, permissions: List<String>) {
            MyMLogger.i("SendToCar - Bluetooth connection to nearby devices permission denied")
            BluetoothPermissionHelper.askBluetoothPermissionOnDenied(activity as Activity)
        }
    }

    /**
     * Same pattern as the send-to-car callback, but a grant retries only sendDestination.
     */
    private val permissionBluetoothSendDestinationCallback = object : RequestPermissionCallback {
        override fun onPermissionGranted(requestCode: Int, permissions: List<String>) {
            MyMLogger.i("SendDestination - Bluetooth connection to nearby devices permission granted")
            sendDestination()
        }

        override fun onPermissionDenied(requestCode: Int, permissions: List<String>) {
            MyMLogger.i("SendDestination - Bluetooth connection to nearby devices permission denied")
            BluetoothPermissionHelper.askBluetoothPermissionOnDenied(activity as Activity)
        }
    }


    /**
     * Contract between DestinationsRecyclerAdapter and this fragment: select makes the item
     * current, and delete removes it through the view model.
     */
    interface OnListDestinationsListener {
        fun onSelectClick(item: SendToNavDestination)
        fun onDeleteClick(item: SendToNavDestination)
    }


    interface OnPlaceListener {
        fun onPlaceClick(item: PlaceBO)
    }

    /**
     * The builder is handed to BaseActivity, which shows it. OK calls BaseActivity.hideDialog,
     * which relies on the fragment's context being that activity.
     */
    protected fun showDialog(resIDMessage: Int) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        builder.setMessage(getString(resIDMessage))
            .setPositiveButton(
                getString(R.string.Common_Ok),
                DialogInterface.OnClickListener { dialog, which -> (requireContext() as BaseActivity).hideDialog() })
        (requireContext() as BaseActivity).showDialog(builder)
    }
}
