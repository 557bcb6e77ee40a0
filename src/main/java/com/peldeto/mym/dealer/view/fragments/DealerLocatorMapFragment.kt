/*
 * Shows dealers as markers on a map and lets the user pick one, searching around the current
 * location, a place chosen in the autocomplete bar, the camera target after a user move, or the
 * favorite dealer. Every search goes through findDealersLocator to baseFragmentViewModel, and the
 * answer arrives through the observers set in initObservers, which store the results and call
 * displayResults. displayResults clears the map and markerIds, redraws through drawMarkers and
 * initMarker, moves the camera and may select the favorite dealer. The selection lives both in
 * lastClickedMarker here and in the view model's last clicked and current dealer; setCurrentMarker
 * and unselectedDealer keep the two in step and report each change to dealerLocatorSharedViewModel
 * and mListener. The map listeners only work once onMapReady has stored the map and
 * initMapConfiguration has registered this fragment on it.
 */
package com.peldeto.mym.dealer.view.fragments

import android.Manifest
import android.content.Context
import android.graphics.Typeface
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.TaggingData
import com.base.domain.entities.toMym
import com.base.framework.callback.DealerLocatorMapFragmentListener
import com.base.view.activities.BaseActivity
import com.base.view.fragments.BaseSupportMapFragment
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peldeto.bouser.mym.bo.DealerExtraBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.DealerFilterParam
import com.peldeto.mym.R
import com.peldeto.mym.dealer.R as DealerR
import com.peldeto.mym.dealer.framework.di.domainDealerLocatorModule
import com.peldeto.mym.dealer.framework.di.vmDealerLocatorViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorFiltersViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorMapFragmentViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorViewModel
import com.peldeto.mym.dialog.InfoDialogFragment
import com.peldeto.mym.utilities.AnimationUtils
import com.peldeto.mym.utilities.ResourceUtil
import com.peldeto.mym.utilities.permission.PermissionHelper
import com.peldeto.mym.view.CustomBannerView
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.DealerAdvisorRatingLayout

import java.io.IOException

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

/**
 * The fragment itself is the map-ready, camera and marker-click callback. initMapConfiguration
 * registers it on the map, and the same methods are also called directly from onLocationEnabled.
 */
class DealerLocatorMapFragment : BaseSupportMapFragment<DealerLocatorMapFragmentViewModel>(DealerLocatorMapFragmentViewModel::class), OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Both view models come from Koin's sharedViewModel, so they are shared with other fragments
     * of the same activity. Selection changes are pushed to the first one, and filter choices are
     * read from the second in initObservers.
     */
    private val dealerLocatorSharedViewModel by sharedViewModel<DealerLocatorViewModel>()
    private val dealerLocatorFiltersViewModel by sharedViewModel<DealerLocatorFiltersViewModel>()

    /**
     * Set in initViews; onLocationEnabled restricts its suggestions to the country of the last
     * known location.
     */
    private var autocompleteFragment: AutocompleteSupportFragment? = null

    /**
     * Marker currently drawn with the selected icon, or null when nothing is selected. It is
     * cleared by unselectedDealer, displayResults and onDestroy, because map.clear() leaves any
     * kept marker detached from the map.
     */
    private var lastClickedMarker: Marker? = null
    /**
     * Marker ids in the same order as the filtered results, so onMarkerClick can turn a marker
     * back into a dealer by its index. A dealer with no marker holds an empty string, and
     * drawMarkers may append one more id for the last clicked dealer.
     */
    private val markerIds = ArrayList<String>()
    /**
     * Marker of the favorite dealer, set by initMarker. It is null when the favorite is not drawn,
     * and reset before a tab switch reloads the markers.
     */
    private var dealerFavoriteMarker: Marker? = null

    /**
     * Both banners are found in initViews and closed through the listeners set in initEvent.
     * updateInfoBox hides them while a dealer is shown.
     */
    private var bannerInfo: CustomBannerView? = null
    private var bannerPdvFavorite: CustomBannerView? = null

    /**
     * Resolved in onAttach from the parent fragment or the host activity. It receives the same
     * selection events as the shared view model.
     */
    private var mListener: DealerLocatorMapFragmentListener? = null

    override fun getModulesList(): List<Module> = listOf(vmDealerLocatorViewModel, domainDealerLocatorModule)

    /**
     * isExistO2XVIN is set here before refreshViewO2X reads it in onActivityCreated and onResume.
     * Places is set up before the view exists, so it is ready when initViews configures the
     * autocomplete fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData("DEALER_LOCATOR", "DEALER_LOCATOR_DEALER"))

        // Turns a dealer passed under EXTRA_BO_MMX into the EXTRA_BO entry that initData reads.
        arguments?.let { getFragBundle(it) }

        baseFragmentViewModel.setExistO2XVIN()

        initPlacesAPI()
    }

    /**
     * When the arguments hold a DealerBO under EXTRA_BO_MMX, it is converted with toMym and
     * written back into the same arguments bundle under EXTRA_BO. initData later takes it as the
     * last clicked dealer.
     */
    private fun getFragBundle(it: Bundle?) {
        val bundle = it ?: Bundle()
        it?.getParcelable<DealerBO>(EXTRA_BO_MMX)?.toMym()?.let { dealer -> bundle.putParcelable(EXTRA_BO, dealer) }
    }

    /**
     * A parent fragment takes precedence over the activity. Whichever host is used must implement
     * DealerLocatorMapFragmentListener, or attaching throws ClassCastException with the host's
     * class name. With no activity the listener stays null, and every call to it is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (parentFragment != null) {
            mListener = parentFragment as? DealerLocatorMapFragmentListener ?: throw ClassCastException(parentFragment?.javaClass?.simpleName + " must implement DealerLocatorMapFragmentListener")
        } else {
            mListener = activity?.let { it as? DealerLocatorMapFragmentListener ?: throw ClassCastException(requireActivity().javaClass.simpleName + " must implement DealerLocatorMapFragmentListener") }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  = inflater.inflate(-2063466483, container, false)

    /**
     * refreshViewO2X reads views through requireView, so it has to run after the view has been
     * created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshViewO2X()
    }

    /**
     * Restores the screen after returning, for example from the dealer details opened with
     * btn_more. The favorite is read before updateFavoriteDealer so the old favorite's marker can
     * still be found and repainted if the favorite changed meanwhile.
     */
    override fun onResume() {
        super.onResume()

        MyMLogger.i("ParentActivity: $parentActivity, Fragment: $childFragmentManager")

        val previousBoFavorite = baseFragmentViewModel.getDealerBOFavorite()
        baseFragmentViewModel.updateFavoriteDealer()

        refreshViewO2X()

        // Shows the info box again for the last clicked dealer; updateInfoBox does nothing when
        // there is none.
        updateInfoBox(baseFragmentViewModel.getLastClickedDealer())

        // Set to true by the btn_more click. Only then can the favorite have changed while the
        // details screen was open.
        if (baseFragmentViewModel.getHasOpenedDetails()) {
            checkDealerFavoriteShortcutVisibility()

            lastClickedMarker?.let {
                val isDealerFavorite = baseFragmentViewModel.isDealerFavorite(baseFragmentViewModel.getLastClickedDealer())

                // Example: dealer A was the favorite, and the user made the clicked dealer B the
                // favorite in its details. A's marker is repainted as plain, B's marker is
                // repainted as selected and favorite, and B's marker becomes dealerFavoriteMarker.
                if (dealerFavoriteMarker != null && isDealerFavorite && previousBoFavorite != null) {
                    dealerFavoriteMarker?.setIcon(getBitmapDescriptor(previousBoFavorite, false, false))
                }
                lastClickedMarker?.setIcon(getBitmapDescriptor(baseFragmentViewModel.getLastClickedDealer(), true, isDealerFavorite))

                if (isDealerFavorite) { dealerFavoriteMarker = lastClickedMarker }
            }

            // Clears the flag so later resumes do not repeat the repaint.
            baseFragmentViewModel.hasOpenedDetails(false)
        }
    }

    /**
     * Decides whether the favorite shortcut button is shown. dealerExists is true only when a
     * favorite dealer is set and either no markers are drawn yet or its marker is missing or
     * reported off-screen by isVisibleOnMap, so the button appears only when the favorite cannot
     * be seen on the map.
     */
    private fun checkDealerFavoriteShortcutVisibility() {
        val dealerExists = if (baseFragmentViewModel.getDealerBOFavorite() != null) {
            if (markerIds.isNotEmpty()) { dealerFavoriteMarker == null || !isVisibleOnMap(dealerFavoriteMarker?.position) || dealerFavoriteMarker == null } else { true }
        } else { false }
        val noFilterSelected = baseFragmentViewModel.getActiveFilters().isEmpty()
        // This is true only when the shortcut would be shown and filters are active. Then the
        // favorite must match at least one active filter.
        val checkingIfDealerMatchFilters = if (!(!dealerExists || baseFragmentViewModel.getActiveFilters().isEmpty())) {
            // The dealer favorite exists and there are active filters that may or may not be matched by the dealer
            baseFragmentViewModel.getActiveFilters().any { param ->
                param.matchesDealer(baseFragmentViewModel.getDealerBOFavorite()?.toMMX())
            }
        } else { false }

        // Example: the favorite is off-screen and the filters are [A, B]. If it matches only B, it
        // counts as matching, so the button is shown unless isExistO2XVIN, isTabO2XSelected and
        // isPDVFavoriteNotO2X are all true. If it matches neither filter, the button is hidden.
        if (!dealerExists || !(checkingIfDealerMatchFilters || noFilterSelected)) {
            requireView().findViewById<ImageView>(DealerR.id.fab_favorite).visibility = View.GONE
        } else {
            if (!baseFragmentViewModel.isExistO2XVIN() || !baseFragmentViewModel.isTabO2XSelected() || !baseFragmentViewModel.isPDVFavoriteNotO2X()) {
                requireView().findViewById<ImageView>(DealerR.id.fab_favorite).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(DealerR.id.fab_favorite).visibility = View.GONE
            }
        }
    }

    /**
     * Drops the selected marker and clears the view model's last clicked dealer before the base
     * class tears down.
     */
    override fun onDestroy() {
        lastClickedMarker = null
        baseFragmentViewModel.lastClickedDealer(null)

        super.onDestroy()
    }

    /**
     * Called from initViews once the view exists. Bundle.getBoolean returns false for a missing
     * key, so embedded and checkPRDV are set to false when their arguments are absent. Any
     * exception while reading skips the remaining reads and is ignored.
     */
    private fun initData() {
        try {
            arguments?.getBoolean(EXTRA_EMBEDDED)?.let { baseFragmentViewModel.isEmbedded(it) }
            arguments?.getBoolean(EXTRA_CHECK_PRDV)?.let { baseFragmentViewModel.checkPRDV(it) }
            // This preselected dealer becomes the last clicked dealer, which onLocationEnabled
            // uses when there is no known location.
            arguments?.getParcelable<DealerMYM>(EXTRA_BO)?.let { baseFragmentViewModel.lastClickedDealer(it) }
        } catch (ex: Exception) { }

        // In embedded mode the card around the search bar loses its margins.
        if (baseFragmentViewModel.isEmbedded()) {
            val layoutParams = (requireView().findViewById<CardView>(DealerR.id.cardView).layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(0, 0, 0, 0)
            }
            requireView().findViewById<CardView>(DealerR.id.cardView).layoutParams = layoutParams
        }

        // The filter icon is hidden whenever getParameters is true or the screen is embedded.
        // refreshViewO2X applies the same rule when it shows the icon again.
        if (baseFragmentViewModel.getParameters() || baseFragmentViewModel.isEmbedded()) {
            hideFilterIcon()
        } else {
            setIconFilterFull(baseFragmentViewModel.getActiveFilters().isNotEmpty())
        }

        // Makes onLocationEnabled set the autocomplete country once, at the first location it can
        // reverse-geocode.
        baseFragmentViewModel.isInitialLocationFlag(true)
    }

    /**
     * Wires the buttons, the tab switch and the banner close actions. bannerInfo and
     * bannerPdvFavorite must already be found by initViews, or their listeners are skipped.
     */
    private fun initEvent() {
        requireView().findViewById<CustomButton>(DealerR.id.btn_navigate).setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    "DEALER_LOCATOR_DEALER",
                    "CLICK_ITINERARY",
                    "OPEN_MAP_ITINERARY"
                )
            )
            navigateTo()
        }
        requireView().findViewById<FloatingActionButton>(DealerR.id.fab).setOnClickListener {
            doSearchAroundCurrentLocation()
        }
        requireView().findViewById<ImageView>(DealerR.id.fab_favorite).setOnClickListener {
            onDealerFavoriteShortcutClicked()
        }
        requireView().findViewById<ImageView>(DealerR.id.dealer_filter).setOnClickListener {
            // Opens the filter dialog as a child fragment, seeded with the active filters. New
            // choices reach this fragment through dealerLocatorFiltersViewModel, observed in
            // initObservers.
            DealerLocatorFiltersFragment.newInstance(baseFragmentViewModel.getActiveFilters()).apply {
                isCancelable = true
                show(this@DealerLocatorMapFragment.childFragmentManager, "dealer-locator-filterByServices")
            }

            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    "DEALER_LOCATOR",
                    "CLICK_FILTERS",
                    "OPEN_FILTERS"
                )
            )
        }
        // The flag tells onResume to refresh the favorite icons on return. The dealer passed here
        // is the one set by updateInfoBox.
        requireView().findViewById<CustomButton>(DealerR.id.btn_more).setOnClickListener {
            baseFragmentViewModel.hasOpenedDetails(true)
            dealerLocatorSharedViewModel.showDealerInfoClicked(baseFragmentViewModel.getCurrentDealer(), baseFragmentViewModel.getSearchQuery())
            mListener?.onDealerInfoClicked(baseFragmentViewModel.getCurrentDealer()?.toMMX(), baseFragmentViewModel.getSearchQuery())
        }

        // Switching tabs redraws the header and then searches again around the camera target.
        // Which dealers get markers depends on the tab.
        requireView().findViewById<TextView>(DealerR.id.atelier_my_ami_text_view).setOnClickListener {
            baseFragmentViewModel.isTabO2XSelected(true)
            refreshViewO2X()
            findDealersLocatorByO2X()
        }

        requireView().findViewById<TextView>(DealerR.id.atelier_citroen_text_view).setOnClickListener {
            baseFragmentViewModel.isTabO2XSelected(false)
            refreshViewO2X()
            findDealersLocatorByO2X()
        }

        // The dismissal is stored per tab, so refreshViewO2X and unselectedDealer keep this banner
        // hidden only for the tab where it was closed.
        bannerInfo?.setListener(object : CustomBannerView.CustomBannerViewListener {
            override fun onClose() {
                if (baseFragmentViewModel.isTabO2XSelected()) {
                    baseFragmentViewModel.showInfoO2X(false)
                } else {
                    baseFragmentViewModel.showInfoCitroen(false)
                }

                bannerInfo?.visibility = View.GONE
            }
        })

        bannerPdvFavorite?.setListener(object : CustomBannerView.CustomBannerViewListener {
            override fun onClose() {
                baseFragmentViewModel.showInfoPDVFavorite(false)
                bannerPdvFavorite?.visibility = View.GONE
            }
        })
    }

    /**
     * Places is initialized only once. A later call while it is already initialized does nothing,
     * and nothing happens while the fragment has no activity.
     */
    private fun initPlacesAPI() {
        val apiKey = getString(R.string.place_api_key)

        if (!Places.isInitialized() && activity != null) {
            Places.initializeWithNewPlacesApiEnabled(requireContext(), apiKey)
        }
    }

    /**
     * Passes the current dealer's coordinates to mapUtils. A missing latitude or longitude becomes
     * 0.0.
     */
    private fun navigateTo() {
        if (baseFragmentViewModel.getCurrentDealer() != null) {
            mapUtils.launchGoogleMapsForNavigation(
                baseFragmentViewModel.getCurrentDealer()?.latitude?.toDouble() ?: 0.0,
                baseFragmentViewModel.getCurrentDealer()?.longitude?.toDouble() ?: 0.0
            )
        }
    }

    /**
     * Searches around the favorite with business type APV and sets the centering flags. When the
     * results arrive, displayResults sees isCenteringOnFavorite together with the drawn favorite
     * marker and selects it.
     */
    private fun onDealerFavoriteShortcutClicked() {
        if (baseFragmentViewModel.getDealerBOFavorite() != null) {
            dealerLocatorSharedViewModel.clicked = true
            baseFragmentViewModel.shouldCenterMap(true)
            baseFragmentViewModel.zoom(true)
            baseFragmentViewModel.isCenteringOnFavorite(true)

            MyMLogger.d("Before start findDealersLocator")

            findDealersLocator(
                baseFragmentViewModel.getDealerBOFavorite()?.latitude ?: 0F,
                baseFragmentViewModel.getDealerBOFavorite()?.longitude ?: 0F,
                EnumBusinessMYM.APV
            )
        }
    }

    /**
     * Without a known location, the permission check runs instead of a search. When offline,
     * isOnline shows the error once and nothing else happens.
     */
    private fun doSearchAroundCurrentLocation() {
        if (baseFragmentViewModel.getLastLocation() != null) {
            if (isOnline()) {
                // The camera moves right away, before any results arrive. A move started by the
                // app is not counted as a user move in onCameraMoveStarted, so it does not start a
                // second search from onCameraIdle.
                map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(baseFragmentViewModel.getLastLocation()?.latitude ?: 0.0, baseFragmentViewModel.getLastLocation()?.longitude ?: 0.0),
                        baseFragmentViewModel.getDEFAULT_ZOOM()
                    )
                )

                // displayResults reads these flags when the results arrive, and then fits the
                // camera around the new markers.
                baseFragmentViewModel.shouldCenterMap(true)
                baseFragmentViewModel.zoom(true)

                MyMLogger.d("Before start findDealersLocator")

                findDealersLocator(
                    baseFragmentViewModel.getLastLocation()?.latitude?.toFloat() ?: 0F,
                    baseFragmentViewModel.getLastLocation()?.longitude?.toFloat() ?: 0F,
                    EnumBusinessMYM.UNDEFINED
                )
            }
        } else {
            checkLocationPermissions()
        }
    }

    /**
     * Every search goes through here. The loader is shown only if no search is already loading, so
     * overlapping searches show it once. The answer, or an error, comes back through the observers
     * in initObservers, which hide the loader again. Any exception is caught and ignored.
     */
    private fun findDealersLocator(fromLatitude: Float, fromLongitude: Float, businessType: EnumBusinessMYM) {
        try {
            MyMLogger.d("Find dealers locator from : latitude = $fromLatitude, longitude = $fromLongitude")

            if (!baseFragmentViewModel.isLoading()) {
                baseFragmentViewModel.isLoading(true)
                showLoader()
            }
            // The old selection is cleared and its marker repainted before the map is cleared by
            // displayResults.
            unselectedDealer()
            baseFragmentViewModel.findDealersAroundLocation(fromLatitude, fromLongitude, businessType)
        } catch (ex: Exception) {
        }
    }

    /**
     * Searches again around the camera target, or around 0, 0 when there is no map.
     */
    private fun findDealersLocatorByO2X() {
        MyMLogger.d("Before start findDealersLocator")
        baseFragmentViewModel.zoom(true)

        // initMarker decides per tab whether the favorite gets a marker at all, so the old
        // reference is dropped before the redraw.
        dealerFavoriteMarker = null

        findDealersLocator(
            map?.cameraPosition?.target?.latitude?.toFloat() ?: 0F,
            map?.cameraPosition?.target?.longitude?.toFloat() ?: 0F,
            EnumBusinessMYM.UNDEFINED
        )
    }

    /**
     * Used for a map click and before each search. It brings back the banners hidden by
     * updateInfoBox, repaints the selected marker as plain and clears the selection in both
     * places. It also hides the info box and resets its margins, then reports an empty selection
     * to the shared view model and the listener.
     */
    private fun unselectedDealer() {
        if (baseFragmentViewModel.isExistO2XVIN()) {
            // Example: on the O2X tab only the O2X info flag counts, on the other tab only the
            // other flag counts. A flag set to false by closing the banner keeps it hidden.
            bannerInfo?.setVisibility(if (baseFragmentViewModel.isTabO2XSelected() && baseFragmentViewModel.getShowInfoO2X() || !baseFragmentViewModel.isTabO2XSelected() && baseFragmentViewModel
                    .getShowInfoCitroen()
            ) View.VISIBLE else View.GONE)

            if (baseFragmentViewModel.getDealerBOFavorite() != null && !baseFragmentViewModel.isEmbedded() && baseFragmentViewModel.isTabO2XSelected() && baseFragmentViewModel.getShowInfoPDVFavorite() && baseFragmentViewModel.isPDVFavoriteNotO2X()) {
                bannerPdvFavorite?.visibility = View.VISIBLE
            } else {
                bannerPdvFavorite?.visibility = View.GONE
            }
        }

        // The repaint must come before the last clicked dealer is cleared, because the icon choice
        // reads that dealer.
        lastClickedMarker?.let {
            val isDealerFavorite = baseFragmentViewModel.isDealerFavorite(baseFragmentViewModel.getLastClickedDealer())
            lastClickedMarker?.setIcon(getBitmapDescriptor(baseFragmentViewModel.getLastClickedDealer(), false, isDealerFavorite))
        }

        lastClickedMarker = null
        baseFragmentViewModel.lastClickedDealer(null)
        baseFragmentViewModel.currentDealer(null)

        if (!baseFragmentViewModel.isDS()) {
            requireView().findViewById<CustomTextView>(DealerR.id.txt_no_prdv).visibility = View.GONE
        }

        requireView().findViewById<View>(DealerR.id.layout_dealer_info1).visibility = View.GONE

        // Removes the bottom margin that addMarginsToInfoBox may have added.
        val layoutParams = (requireView().findViewById<View>(DealerR.id.layout_dealer_info1).layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(0, 0, 0, 0)
        }
        requireView().findViewById<View>(DealerR.id.layout_dealer_info1).layoutParams = layoutParams

        dealerLocatorSharedViewModel.showDealerSelected(null, false)

        mListener?.onDealerSelected(null, false)
    }

    /**
     * The icon resource comes from the shared view model for the given dealer, selection and
     * favorite state. The result is null when there is no map or the bitmap cannot be loaded.
     */
    private fun getBitmapDescriptor(dealer: DealerMYM?, isSelected: Boolean, isFavorite: Boolean): BitmapDescriptor? {
        val bitmap = ResourceUtil.getBitmap(context, dealerLocatorSharedViewModel.getMarkerIconResourceId(dealer, isSelected, isFavorite))
        return if (map != null && bitmap != null) BitmapDescriptorFactory.fromBitmap(bitmap) else null
    }

    /**
     * While offline this always returns false, but the error dialog is shown only when the
     * online-dialog flag is still false, and showing it sets the flag.
     */
    private fun isOnline(): Boolean {
        if (!baseFragmentViewModel.isNetworkOnline()) {
            if (!baseFragmentViewModel.isOnlineDialog()) {
                baseFragmentViewModel.setOnlineDialog(true)
                showError(getString(R.string.Common_Error), getString(R.string.Common_Error_NoNetwork))
            }
            return false
        }
        return true
    }

    /**
     * A null list is ignored. The stored raw results are filtered again and redrawn without a new
     * search, and the camera is fitted to the remaining markers.
     */
    private fun onFilter(activatedFilters: List<DealerFilterParam>?) {
        activatedFilters?.let {
            baseFragmentViewModel.setActivatedFilters(it)

            setIconFilterFull(baseFragmentViewModel.getActiveFilters().isNotEmpty())
            baseFragmentViewModel.setFilteredResults(filterByServices(baseFragmentViewModel.getResults(), baseFragmentViewModel.getActiveFilters()))
            baseFragmentViewModel.zoom(true)

            displayResults()
        }
    }

    /**
     * Runs when location becomes available. While the initial-location flag is set, the last
     * location is reverse-geocoded to one address, and its country code restricts the autocomplete
     * suggestions. The flag is cleared only when an address comes back, so a later call tries
     * again. An IOException from the geocoder is logged and the rest still runs.
     */
    override fun onLocationEnabled() {
        try {
            if (baseFragmentViewModel.isInitialLocationFlag()) {
                val geocoder = when {
                    baseFragmentViewModel.getLastLocation() != null -> {
                        if (isOnline()) {
                            context?.let { Geocoder(it).getFromLocation(baseFragmentViewModel.getLastLocation()?.latitude ?: 0.0, baseFragmentViewModel.getLastLocation()?.longitude ?: 0.0, 1) }
                        } else {
                            null
                        }
                    }
                    // With no location yet, the permission check runs when the fragment is
                    // attached, and no country is set.
                    isAdded -> {
                        checkLocationPermissions()
                        null
                    }
                    else -> null
                }
                if (!geocoder.isNullOrEmpty()) {
                    autocompleteFragment?.setCountry(geocoder[0].countryCode)
                    baseFragmentViewModel.isInitialLocationFlag(false)
                }
            }
        } catch (ex: IOException) {
            MyMLogger.e(ex, "Exception : ${ex.localizedMessage}")
        }

        MyMLogger.d("On location enabled")

        // An empty markerIds means no results have been drawn yet. With a location the search
        // starts around it; otherwise the dealer passed in the arguments is drawn, selected and
        // centered at once, and the search starts around its coordinates.
        if (markerIds.isEmpty()) {
            if (baseFragmentViewModel.getLastLocation() != null) {
                doSearchAroundCurrentLocation()
            } else {
                baseFragmentViewModel.getLastClickedDealer()?.let {
                    initMarker(baseFragmentViewModel.getLastClickedDealer())?.let {
                        markerIds.add(it.id); setCurrentMarker(it, baseFragmentViewModel.getLastClickedDealer())
                    }

                    map?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(baseFragmentViewModel.getLastClickedDealer()?.latitude?.toDouble() ?: 0.0, baseFragmentViewModel.getLastClickedDealer()?.longitude?.toDouble() ?: 0.0),
                            baseFragmentViewModel.getDEFAULT_ZOOM()
                        )
                    )

                    baseFragmentViewModel.shouldCenterMap(true)
                    baseFragmentViewModel.zoom(true)

                    MyMLogger.d("Before start findDealersLocator")

                    findDealersLocator(
                        baseFragmentViewModel.getLastClickedDealer()?.latitude ?: 0f,
                        baseFragmentViewModel.getLastClickedDealer()?.longitude ?: 0f,
                        EnumBusinessMYM.UNDEFINED
                    )
                }
            }
        } else {
            // When markers already exist, the selected marker is clicked again so the info box and
            // the listeners are refreshed.
            lastClickedMarker?.let { onMarkerClick(it) }
        }
    }

    override fun onLocationDisabled() {
        zoomOnCountry()
    }

    /**
     * Shares the map-setting flag with onMapReady, so whichever runs first with the flag still
     * false runs initMapConfiguration.
     */
    override fun locationPermissionsEnabled() {
        if (!baseFragmentViewModel.getMapSetting()) {
            baseFragmentViewModel.setMapSetting(true)
            initMapConfiguration()
        }
        baseFragmentViewModel.locationPermissionsEnabled(true)
    }

    override fun locationPermissionsDisabled() {
        showLocationDeniedPopup()
    }

    /**
     * The autocomplete asks only for the place id, display name and location. A chosen place with
     * no location only stores the search query and starts no search. getMapAsync leads to
     * onMapReady. initData and initEvent run last because both read views, and initEvent needs the
     * banners found above.
     */
    override fun initViews(view: View) {
        bannerInfo = view.findViewById(-2063532028)
        bannerPdvFavorite = view.findViewById(-2063532027)

        autocompleteFragment = childFragmentManager.findFragmentById(-2063532029) as AutocompleteSupportFragment?
        autocompleteFragment?.let {
            it.setHint(getString(R.string.DealerLocator_ResearchBar_Title))

            it.setPlaceFields(listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION))

            it.setOnPlaceSelectedListener(object : PlaceSelectionListener {
                override fun onPlaceSelected(place: Place) {
                    MyMLogger.d("Place id: ${place.id}")
                    // The display name is stored as the search query that btn_more passes on with
                    // the dealer.
                    baseFragmentViewModel.setSearchQuery(place.displayName)
                    baseFragmentViewModel.shouldCenterMap(true)
                    baseFragmentViewModel.zoom(true)

                    MyMLogger.d("Before start findDealersLocator")

                    if (place.location != null) {
                        findDealersLocator(
                            place.location?.latitude?.toFloat() ?: 0F,
                            place.location?.longitude?.toFloat() ?: 0F,
                            EnumBusinessMYM.UNDEFINED
                        )
                    }
                }

                override fun onError(status: Status) {
                    MyMLogger.d("status $status")
                }
            })
        }

        (childFragmentManager.findFragmentById(-2063532009) as SupportMapFragment?)?.getMapAsync(this)

        initData()
        initEvent()
    }

    /**
     * All observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    override fun initObservers() {
        baseFragmentViewModel.getDealerFoundData().observe(viewLifecycleOwner, {
            // A null event is ignored. Otherwise the loader is hidden, the raw results are kept so
            // onFilter can re-filter them later, and the filtered list is redrawn.
            it?.let {
                MyMLogger.d("DealersFoundEvent")

                hideLoader()
                baseFragmentViewModel.isLoading(false)

                baseFragmentViewModel.setResults(it.dealerBOs)
                baseFragmentViewModel.setFilteredResults(filterByServices(baseFragmentViewModel.getResults(), baseFragmentViewModel.getActiveFilters()))

                // A toast is shown only for an empty filtered list. A null list shows nothing.
                baseFragmentViewModel.getFilteredResults()?.isEmpty()?.let { isEmpty ->
                    if (isEmpty) {
                        uiUtils.showToast(getString(R.string.DealerLocator_Error_NoResult), Toast.LENGTH_LONG)
                    }
                }

                // The search origin is stored for displayResults, which checks it with geoUtil and
                // centers on it.
                baseFragmentViewModel.setfromLatitude(it.latitude)
                baseFragmentViewModel.setfromLongitude(it.longitude)

                displayResults()
            }
        })

        // On error, the dialog is shown and the map is still redrawn from whatever results are
        // stored.
        baseFragmentViewModel.getDealerInfoDataError().observe(viewLifecycleOwner, {
            MyMLogger.d("DealersErrorEvent = $it")

            hideLoader()
            baseFragmentViewModel.isLoading(false)

            (requireActivity() as BaseActivity<*>).showErrorDialog(getString(R.string.Common_Error), getString(R.string.Common_Error_0), { })

            displayResults()
        })

        // The zoom-around flag is used up on the first emission, so later emissions do nothing
        // until it is set again. Only a true value starts zoomAroundLocations.
        baseFragmentViewModel.getZoomAroundLocations().observe(viewLifecycleOwner, {
            if (baseFragmentViewModel.getZoomAround()) {
                baseFragmentViewModel.zoomAround(false)
                if (it) {
                    zoomAroundLocations()
                }
            }
        })

        dealerLocatorFiltersViewModel.getActivatedFilters().observe(viewLifecycleOwner, {
            onFilter(it)
        })
    }

    /**
     * Needs both a map and a last location. It animates to that location at the default zoom and
     * then searches around it through doSearchAroundCurrentLocation.
     */
    private fun zoomAroundLocations() {
        if (map != null && baseFragmentViewModel.getLastLocation() != null) {
            val builder = LatLngBounds.Builder()

            if (baseFragmentViewModel.getLastLocation() != null) {
                val geo = LatLng(
                    baseFragmentViewModel.getLastLocation()?.latitude ?: 0.0,
                    baseFragmentViewModel.getLastLocation()?.longitude ?: 0.0
                )
                builder.include(geo)
            }
            if (baseFragmentViewModel.getLastLocation() != null) {
                val geo = LatLng(baseFragmentViewModel.getLastLocation()?.latitude ?: 0.0, baseFragmentViewModel.getLastLocation()?.longitude ?: 0.0)
                builder.include(geo)
            }
            val update = CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    baseFragmentViewModel.getLastLocation()?.latitude ?: 0.0,
                    baseFragmentViewModel.getLastLocation()?.longitude ?: 0.0
                ),
                baseFragmentViewModel.getDEFAULT_ZOOM()
            )
            map?.animateCamera(update)

            doSearchAroundCurrentLocation()
        }
    }

    /**
     * The map is stored for every other method here. Configuration runs once, guarded by the flag
     * shared with locationPermissionsEnabled.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        MyMLogger.i("Start onMapReady")
        map = googleMap
        if (!baseFragmentViewModel.getMapSetting()) {
            baseFragmentViewModel.setMapSetting(true)
            initMapConfiguration()
        }
    }

    /**
     * Searches again only after a move flagged by onCameraMoveStarted. The flag is reset first,
     * and the center and zoom flags are set to false, so the redraw keeps the camera where the
     * user left it.
     */
    override fun onCameraIdle() {
        MyMLogger.d("isCameraMoveByUser = ${baseFragmentViewModel.isCameraMoveByUser()}")

        if (baseFragmentViewModel.isCameraMoveByUser()) {
            baseFragmentViewModel.isCameraMoveByUser(false)
            baseFragmentViewModel.shouldCenterMap(false)
            baseFragmentViewModel.zoom(false)

            MyMLogger.d("Before start findDealersLocator")

            val latlng = map?.cameraPosition?.target
            // The camera target is stored as the current location. The provider string only names
            // the Location object.
            val location = Location("gps").apply {
                latitude = latlng?.latitude ?: 0.0
                longitude = latlng?.longitude ?: 0.0
            }
            baseFragmentViewModel.currentLocation(location)

            findDealersLocator(latlng?.latitude?.toFloat() ?: 0F, latlng?.longitude?.toFloat() ?: 0F, EnumBusinessMYM.UNDEFINED)
        }
    }

    /**
     * Selects the dealer of the clicked marker by its position in markerIds. Example: three
     * filtered dealers with the second one hidden give ids [m0, "", m2]. Clicking m2 gives index
     * 2, which is below 3, so the dealer at index 2 is selected.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        dealerLocatorSharedViewModel.clicked = true

        val index = markerIds.indexOf(marker.id)

        if (index != -1 && index < baseFragmentViewModel.getFilteredResults()?.size ?: 0) {
            val dealer = baseFragmentViewModel.getFilteredResults()?.get(index)
            addMarginsToInfoBox()

            // The flag is true only for a vehicle reported by isVinO2XVehicle, on the non-O2X tab,
            // for a dealer that is not O2X.
            dealerLocatorSharedViewModel.showDealerSelected(dealer, baseFragmentViewModel.isVinO2XVehicle() && !baseFragmentViewModel.isTabO2XSelected() && !(dealer?.getO2X() ?: false))

            mListener?.onDealerSelected(dealer?.toMMX(), baseFragmentViewModel.isVinO2XVehicle() && !baseFragmentViewModel.isTabO2XSelected() && !(dealer?.getO2X() ?: false))

            setCurrentMarker(marker, dealer)
        } else if (baseFragmentViewModel.getFilteredResults()?.size == index && baseFragmentViewModel.getLastClickedDealer() != null) {
            setCurrentMarker(marker, baseFragmentViewModel.getLastClickedDealer())
        }

        // Returning true consumes the click, so the map's own handling of a marker click is
        // skipped.
        return true
    }

    /**
     * Gestures and REASON_API_ANIMATION count as user moves. REASON_DEVELOPER_ANIMATION, which
     * covers the app's own moveCamera and animateCamera calls, does not, so zooming after a search
     * does not start another search.
     */
    override fun onCameraMoveStarted(reason: Int) {
        baseFragmentViewModel.isCameraMoveByUser(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE == reason || GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION == reason)

        MyMLogger.d("onCameraMoveStarted(reason = $reason), isCameraMoveByUser = ${baseFragmentViewModel.isCameraMoveByUser()}")
    }

    /**
     * Does nothing without a map. The blue location dot is turned on only when both coarse and
     * fine location are granted, and the map's own toolbar and location button are turned off.
     */
    private fun initMapConfiguration() {
        if (map != null) {
            if (PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionHelper.hasPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                map?.isMyLocationEnabled = true
            }

            map?.let { myMap ->
                myMap.uiSettings.isMapToolbarEnabled = false
                myMap.uiSettings.isMyLocationButtonEnabled = false
                myMap.setOnCameraIdleListener(this)
                myMap.setOnCameraMoveStartedListener(this)
                myMap.setInfoWindowAdapter(null)
                // A tap on the empty map clears the selection.
                myMap.setOnMapClickListener { unselectedDealer() }
                myMap.setOnMarkerClickListener(this)
                // checkLocationSettings runs one second later on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    checkLocationSettings()
                }, 1000)
            }
        }
    }

    private fun setIconFilterFull(isFilterFull: Boolean) {
        if (isFilterFull) {
            requireView().findViewById<ImageView>(DealerR.id.dealer_filter).setImageResource(R.drawable.ic_dealer_locator_filter_full)
        } else {
            requireView().findViewById<ImageView>(DealerR.id.dealer_filter).setImageResource(R.drawable.ic_dealer_locator_filter_empty)
        }
    }

    private fun hideFilterIcon() {
        requireView().findViewById<ImageView>(DealerR.id.dealer_filter).visibility = View.GONE
    }

    private fun showFilterIcon() {
        requireView().findViewById<ImageView>(DealerR.id.dealer_filter).visibility = View.VISIBLE
    }

    /**
     * A view holds a single click listener, so this replaces the one initEvent set on the filter
     * icon. The view must exist when this is called.
     */
    fun setIconFilterClickListener(iconFilterClickListener: View.OnClickListener) {
        requireView().findViewById<ImageView>(DealerR.id.dealer_filter).setOnClickListener(iconFilterClickListener)
    }

    /**
     * Does nothing unless isExistO2XVIN is true. Otherwise it pushes the screen event for the
     * current tab, shows the tab switch and updates the banners, the tab fonts and the filter
     * icon.
     */
    fun refreshViewO2X() {
        if (baseFragmentViewModel.isExistO2XVIN()) {
            baseFragmentViewModel.pushOpenScreenEvent(
                TaggingData(null, null, null, null, null, null, null, null, null, null, null, if (baseFragmentViewModel.isTabO2XSelected()) {
                    "O2X_DEALER_LOCATOR_ATELIER_MY_AMI"
                } else {
                    "O2X_DEALER_LOCATOR_ATELIER_CITROEN"
                })
            )
            requireView().findViewById<LinearLayout>(DealerR.id.container_switch).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(DealerR.id.atelier_my_ami_text_view).setSelected(baseFragmentViewModel.isTabO2XSelected())
            // The selected tab is disabled, so tapping it again starts no new search. Only the
            // other tab reacts.
            requireView().findViewById<TextView>(DealerR.id.atelier_my_ami_text_view).setEnabled(!baseFragmentViewModel.isTabO2XSelected())
            requireView().findViewById<TextView>(DealerR.id.atelier_citroen_text_view).setSelected(!baseFragmentViewModel.isTabO2XSelected())
            requireView().findViewById<TextView>(DealerR.id.atelier_citroen_text_view).setEnabled(baseFragmentViewModel.isTabO2XSelected())

            bannerInfo?.setVisibility(if (baseFragmentViewModel.isTabO2XSelected() && baseFragmentViewModel.getShowInfoO2X() || !baseFragmentViewModel.isTabO2XSelected() && baseFragmentViewModel.getShowInfoCitroen()) View.VISIBLE else View.GONE)
            bannerInfo?.setText(if (baseFragmentViewModel.isTabO2XSelected()) R.string.O2C_DealerLocator_NetworkMYAMI_Warning else R.string.O2C_DealerLocator_NetworkCitroen_Warning)

            // Applies when a favorite exists on the O2X tab, its banner was not closed, and
            // isPDVFavoriteNotO2X is true. Outside embedded mode the banner is shown. In embedded
            // mode it is hidden, and a dialog is shown instead, only once, because the flag is
            // cleared first.
            if (baseFragmentViewModel.getDealerBOFavorite() != null && baseFragmentViewModel.isTabO2XSelected() && baseFragmentViewModel.getShowInfoPDVFavorite() && baseFragmentViewModel.isPDVFavoriteNotO2X()) {
                bannerPdvFavorite?.setVisibility(if (!baseFragmentViewModel.isEmbedded()) View.VISIBLE else View.GONE)

                if (baseFragmentViewModel.isEmbedded() && baseFragmentViewModel.getShowDialogInfoPDVFavorite()) {
                    baseFragmentViewModel.setShowDialogInfoPDVFavorite(false)
                    baseFragmentViewModel.pushOpenScreenEvent(TaggingData(null, null, null, null, null, null, null, null, null, null, null, "O2X_DEALER_LOCATOR_FAVORITE_MY_AMI"))

                    (requireActivity() as BaseActivity<*>).showDialog(
                        InfoDialogFragment.newInstance(
                            getString(R.string.O2C_Appointment_DealerLocator_WarningTitle),
                            R.style.StyleTitleInfoPDVFavorite,
                            getString(R.string.O2C_Appointment_DealerLocator_WarningText),
                            R.style.StyleDescriptionInfoPDVFavorite
                        ) as DialogFragment
                    )
                } else {
                    baseFragmentViewModel.pushOpenScreenEvent(TaggingData(null, null, null, null, null, null, null, null, null, null, null, "O2X_DEALER_LOCATOR_FAVORITE_NOT_MY_AMI"))
                }
            } else {
                bannerPdvFavorite?.visibility = View.GONE
            }

            // The selected tab is drawn in the bold brand font and the other tab in the regular
            // one.
            if (baseFragmentViewModel.isTabO2XSelected()) {
                requireView().findViewById<TextView>(DealerR.id.atelier_my_ami_text_view).typeface = Typeface.createFromAsset(context?.resources?.assets, getString(R.string.brand_font_bold))
                requireView().findViewById<TextView>(DealerR.id.atelier_citroen_text_view).typeface = Typeface.createFromAsset(context?.resources?.assets, getString(R.string.brand_font_regular))
            } else {
                requireView().findViewById<TextView>(DealerR.id.atelier_my_ami_text_view).typeface = Typeface.createFromAsset(context?.resources?.assets, getString(R.string.brand_font_regular))
                requireView().findViewById<TextView>(DealerR.id.atelier_citroen_text_view).typeface = Typeface.createFromAsset(context?.resources?.assets, getString(R.string.brand_font_bold))
            }

            // The filter icon is hidden on the O2X tab. On the other tab it returns under the same
            // rule initData uses.
            if (baseFragmentViewModel.isTabO2XSelected()) {
                hideFilterIcon()
            } else {
                if (!baseFragmentViewModel.getParameters() && !baseFragmentViewModel.isEmbedded())
                    showFilterIcon()
            }
        } else {
            return
        }
    }

    /**
     * Draws one dealer with the plain icon and its name as title. Missing coordinates become 0.0.
     * The result is null for a null dealer or no map.
     */
    private fun initMarker(dealer: DealerMYM?): Marker? {
        if (dealer == null) {
            MyMLogger.w("The dealer is null")
            return null
        }

        val isDealerFavorite = baseFragmentViewModel.isDealerFavorite(dealer)

        // On the O2X tab with isPDVFavoriteNotO2X true, the favorite gets no marker. The caller
        // then records an empty id, and the shortcut logic treats the favorite as absent.
        if (isDealerFavorite && baseFragmentViewModel.isExistO2XVIN() && baseFragmentViewModel.isTabO2XSelected() && baseFragmentViewModel.isPDVFavoriteNotO2X()) {
            dealerFavoriteMarker = null
            return null
        }

        val marker = map?.addMarker(
            MarkerOptions()
                .position(LatLng(dealer.latitude?.toDouble() ?: 0.0, dealer.longitude?.toDouble() ?: 0.0))
                .icon(getBitmapDescriptor(dealer, false, isDealerFavorite))
                .title(dealer.getName())
        )

        // Only a drawn favorite is remembered, so the shortcut and the auto-selection in
        // displayResults find it.
        if (isDealerFavorite) {
            dealerFavoriteMarker = marker
        }

        return marker
    }

    private fun filterByServices(dealers: List<DealerMYM>?, activatedFilters: List<DealerFilterParam>?): List<DealerMYM>? {
        return baseFragmentViewModel.filterByServices(dealers, activatedFilters)
    }

    /**
     * Nothing happens when the marker or the dealer is null. The previous marker is repainted as
     * plain first, while the view model still holds the previous dealer that the icon choice
     * needs.
     */
    private fun setCurrentMarker(marker: Marker?, dealer: DealerMYM?) {
        if (marker == null || dealer == null) {
            MyMLogger.w("The marker or dealer is null")
            return
        }

        lastClickedMarker?.let {
            val isDealerFavorite = baseFragmentViewModel.isDealerFavorite(baseFragmentViewModel.getLastClickedDealer())
            lastClickedMarker?.setIcon(getBitmapDescriptor(baseFragmentViewModel.getLastClickedDealer(), false, isDealerFavorite))
        }

        val isDealerFavorite = baseFragmentViewModel.isDealerFavorite(dealer)

        // A hidden favorite is never shown as selected. After the previous marker is repainted,
        // this returns without changing the selection or the info box.
        if (isDealerFavorite && baseFragmentViewModel.isExistO2XVIN() && baseFragmentViewModel.isTabO2XSelected() && baseFragmentViewModel.isPDVFavoriteNotO2X()) {
            return
        }

        // A failure to set the icon is logged, and the dealer is still selected and shown.
        try {
            marker.setIcon(getBitmapDescriptor(dealer, true, isDealerFavorite))
        } catch (ex: Exception) {
            MyMLogger.e(ex, "Exception : ${ex.localizedMessage}")
        }

        lastClickedMarker = marker
        baseFragmentViewModel.lastClickedDealer(dealer)

        updateInfoBox(dealer)
    }

    /**
     * A null dealer leaves the box unchanged. Otherwise the dealer becomes the current dealer used
     * by btn_more and btn_navigate, the banners are hidden, and the box fades in with the dealer's
     * rating, name and distance.
     */
    private fun updateInfoBox(dealer: DealerMYM?) {
        if (dealer == null) {
            return
        }

        baseFragmentViewModel.currentDealer(dealer)

        bannerInfo?.setVisibility(View.GONE)
        bannerPdvFavorite?.setVisibility(View.GONE)
        AnimationUtils.showFadeIn(requireView().findViewById<View>(DealerR.id.layout_dealer_info1))

        requireView().findViewById<DealerAdvisorRatingLayout>(DealerR.id.group_advisor).initAsDealerAPV(dealer.toMMX(), true)
        requireView().findViewById<CustomTextView>(DealerR.id.txtTitle).text = dealer.getName()
        requireView().findViewById<CustomTextView>(DealerR.id.txtDistance).text = baseFragmentViewModel.updateInfoBox(baseFragmentViewModel.getLastLocation(), dealer)

        // The appointment warning is checked only when isDS is false, the screen is embedded and
        // checkPRDV was requested.
        if (!baseFragmentViewModel.isDS() && baseFragmentViewModel.isEmbedded() && baseFragmentViewModel.getCheckPRDV()) {
            // && binds tighter than ||, so this reads as (PRDV and same country) or ERCS or RI.
            // When the warning is shown, at least one of the PRDV and same-country checks failed,
            // so a text is always set.
            if (baseFragmentViewModel.isDealerPRDV(dealer) && baseFragmentViewModel.isDealerSameCountry(dealer) || baseFragmentViewModel.isDealerERCS(dealer) || baseFragmentViewModel.isDealerRI(dealer)) {
                requireView().findViewById<CustomTextView>(DealerR.id.txt_no_prdv).visibility = View.GONE
            } else {
                requireView().findViewById<CustomTextView>(DealerR.id.txt_no_prdv).visibility = View.VISIBLE
                if (!baseFragmentViewModel.isDealerSameCountry(dealer)) {
                    requireView().findViewById<CustomTextView>(DealerR.id.txt_no_prdv).setText(R.string.Appointment_Country_NotAllowed)
                }
                // This text is set last, so it wins when both checks fail. Example: a non-PRDV
                // dealer in another country shows the no-appointment text.
                if (!baseFragmentViewModel.isDealerPRDV(dealer)) {
                    requireView().findViewById<CustomTextView>(DealerR.id.txt_no_prdv).setText(R.string.Appointment_DealerLocator_NoRdv_Text)
                }
            }
        }
    }

    /**
     * Redraws everything from the stored filtered results. The selection and ids are cleared along
     * with the map, because map.clear() removes every marker they point to.
     */
    private fun displayResults() {
        lastClickedMarker = null
        baseFragmentViewModel.lastClickedDealer(null)

        markerIds.clear()

        map?.clear()

        // Nothing is drawn unless geoUtil accepts the stored search origin.
        if (baseFragmentViewModel.geoUtil(baseFragmentViewModel.getFromLatitude(), baseFragmentViewModel.getFromLongitude())) {
            val markersList = drawMarkers()

            // The zoom flag fits the camera around the markers. Otherwise shouldCenterMap only
            // pans to the origin, and with neither flag set, as after a user move, the camera
            // stays where it is.
            when {
                baseFragmentViewModel.getZoom() -> zoomAroundMarkers(markersList)
                baseFragmentViewModel.getShouldCenterMap() -> map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(baseFragmentViewModel.getFromLatitude(), baseFragmentViewModel.getFromLongitude())))
            }

            checkDealerFavoriteShortcutVisibility()

            // The favorite is selected when a shortcut search left its marker drawn, or on the
            // first embedded draw when the O2X VIN exists and either the non-O2X tab is active or
            // isPDVFavoriteNotO2X is false. setCurrentMarker ignores a null favorite marker.
            if (dealerFavoriteMarker != null && baseFragmentViewModel.isCenteringOnFavorite() || baseFragmentViewModel.isEmbedded() && baseFragmentViewModel.isFirstStart() && baseFragmentViewModel.isExistO2XVIN() && (!baseFragmentViewModel.isTabO2XSelected() || !baseFragmentViewModel.isPDVFavoriteNotO2X())) {
                setCurrentMarker(dealerFavoriteMarker, baseFragmentViewModel.getDealerBOFavorite())
                addMarginsToInfoBox()
                dealerLocatorSharedViewModel.showDealerSelected(baseFragmentViewModel.getDealerBOFavorite(), baseFragmentViewModel.isVinO2XVehicle() && !baseFragmentViewModel.isTabO2XSelected())

                mListener?.onDealerSelected(baseFragmentViewModel.getDealerBOFavorite()?.toMMX(), baseFragmentViewModel.isVinO2XVehicle() && !baseFragmentViewModel.isTabO2XSelected())
            }

            // Cleared after the first accepted draw, so the embedded auto-selection happens only
            // once.
            baseFragmentViewModel.isFirstStart(false)
        }
    }

    /**
     * Outside embedded mode, the info box is raised by one button height. unselectedDealer sets
     * the margin back to zero.
     */
    private fun addMarginsToInfoBox() {
        if (!baseFragmentViewModel.isEmbedded()) {
            val layoutParams = (requireView().findViewById<View>(DealerR.id.layout_dealer_info1).layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.button_height))
            }
            requireView().findViewById<View>(DealerR.id.layout_dealer_info1).layoutParams = layoutParams
        }
    }

    /**
     * With no markers, the camera animates to the search origin at the default zoom. Otherwise it
     * fits the bounds of the markers with 100 px of padding.
     */
    private fun zoomAroundMarkers(markersList: List<Marker>) {
        if (map == null) {
            MyMLogger.w("map is null")
            return
        }
        if (markersList.isEmpty()) {
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(baseFragmentViewModel.getFromLatitude(), baseFragmentViewModel.getFromLongitude()),
                    baseFragmentViewModel.getDEFAULT_ZOOM()
                )
            )
        } else {
            val newMarkersList = ArrayList(markersList)

            // More markers than filtered results means drawMarkers appended the marker of the last
            // clicked dealer. Example: five results plus that marker gives 6 > 5, so the last
            // marker is removed from the map.
            if (markersList.size > baseFragmentViewModel.getFilteredResults()?.size ?: 0) {
                newMarkersList[markersList.size - 1].remove()
            }

            val builder = LatLngBounds.Builder()

            for (marker in newMarkersList) {
                builder.include(marker.position)
            }

            val bounds = builder.build()
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)
            map?.animateCamera(cu)
        }
    }

    /**
     * Results get markers in filtered order, each id appended to markerIds. Dealers hidden by
     * initMarker get no marker, only an empty id that keeps the positions aligned.
     */
    private fun drawMarkers(): List<Marker> {
        val validatedMarkers = ArrayList<Marker>()

        baseFragmentViewModel.getFilteredResults()?.let {
            it.forEach { dealer ->
                initMarker(dealer)?.let {
                    markerIds.add(it.id)
                    validatedMarkers.add(it)
                } ?: markerIds.add("")
            }
        }

        if (baseFragmentViewModel.getLastClickedDealer() != null) {
            // The last clicked dealer is kept when no filter is active or when it matches at least
            // one active filter.
            var checkingIfDealerMatchFilters = baseFragmentViewModel.getActiveFilters().isEmpty()
            for (param in baseFragmentViewModel.getActiveFilters()) {
                if (param.matchesDealer(baseFragmentViewModel.getLastClickedDealer()?.toMMX())) {
                    checkingIfDealerMatchFilters = true
                    break
                }
            }

            // Its marker is appended after the results, so its index equals the filtered list
            // size, which onMarkerClick maps back to the last clicked dealer. If it fails the
            // filters, unselectedDealer clears the selection and hides the info box.
            return if (checkingIfDealerMatchFilters) {
                lastClickedMarker = initMarker(baseFragmentViewModel.getLastClickedDealer())

                lastClickedMarker?.let {
                    markerIds.add(lastClickedMarker?.id ?: "")
                    validatedMarkers.add(it)
                    setCurrentMarker(lastClickedMarker, baseFragmentViewModel.getLastClickedDealer())
                }

                validatedMarkers
            } else {
                unselectedDealer()
                validatedMarkers
            }
        } else {
            return validatedMarkers
        }
    }

    /**
     * Argument keys. initData reads EXTRA_EMBEDDED, EXTRA_CHECK_PRDV and EXTRA_BO, and
     * getFragBundle reads EXTRA_BO_MMX.
     */
    companion object {
        var EXTRA_EMBEDDED = "EXTRA_EMBEDDED"
        var EXTRA_CHECK_PRDV = "EXTRA_CHECK_PRDV"
        var EXTRA_BO = "EXTRA_BO"
        var EXTRA_BO_MMX = "EXTRA_BO_MMX"
        var EXTRA_DEALER_EXTRA_BO = "EXTRA_DEALER_EXTRA_BO"
        var MMX = "MMX"

        /**
         * Without EXTRA_CHECK_PRDV, initData reads false, so updateInfoBox never shows the
         * appointment warning for instances made here.
         */
        fun newInstance(isEmbeddedPRDV: Boolean, dealerBO: DealerMYM?, dealerExtraBO: DealerExtraBO?): DealerLocatorMapFragment {
            val args = Bundle().apply {
                putBoolean(EXTRA_EMBEDDED, isEmbeddedPRDV)
                putParcelable(EXTRA_BO, dealerBO)
                putParcelable(EXTRA_DEALER_EXTRA_BO, dealerExtraBO)
            }

            return DealerLocatorMapFragment().apply {
                arguments = args
            }
        }

        /**
         * Same as above, and checkIfPRDV turns on the appointment warning in updateInfoBox when
         * the screen is embedded.
         */
        fun newInstance(isEmbeddedPRDV: Boolean, checkIfPRDV: Boolean, dealerBO: DealerMYM?, dealerExtraBO: DealerExtraBO?): DealerLocatorMapFragment {
            val args = Bundle().apply {
                putBoolean(EXTRA_EMBEDDED, isEmbeddedPRDV)
                putBoolean(EXTRA_CHECK_PRDV, checkIfPRDV)
                putParcelable(EXTRA_BO, dealerBO)
                putParcelable(EXTRA_DEALER_EXTRA_BO, dealerExtraBO)
            }

            return DealerLocatorMapFragment().apply {
                arguments = args
            }
        }
    }
}
