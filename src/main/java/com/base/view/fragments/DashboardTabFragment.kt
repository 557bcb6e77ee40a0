/*
 * Runs the trips dashboard tab. It inflates the layout, wires the header buttons, swipe refresh
 * and the period filter to DashboardTabFragmentViewModel, and rebuilds the screen each time
 * dashboardTabData emits. Loading is tracked by three LiveData flags, tabLoaded, dataLoaded and
 * tripsLoaded. Each change to one of them runs manageLoader, which toggles the internal loader,
 * stops the swipe spinner and reveals the two child containers only when all three are true.
 * initView chooses between an empty state and the populated state, where the data and trips child
 * fragments are added once by tag. View-model LiveData also drives the privacy notification, the
 * head-unit date banner, the invalid-trip dialog and the snackbar, and clicks push tagging events
 * before navigating.
 */
package com.base.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.base.domain.entities.DashboardTabEmptyViewData
import com.base.domain.entities.TaggingData
import com.base.utils.FontManager
import com.base.utils.SpannableUtils
import com.base.utils.displayInvalidTripsSnackbar
import com.base.utils.getCultureContext
import com.base.view.activities.ConnectedServicesDetailActivity
import com.base.view.activities.ConnectedServicesTabActivity
import com.base.view.activities.DrivingDataSettingsActivity
import com.base.view.dialogs.NotificationView
import com.base.view.dialogs.TripsPeriodListPopupWindow
import com.base.view.viewmodel.DashboardTabFragmentViewModel
import com.base.view.viewmodel.MainTabSharedViewModel
import com.base.view.viewmodel.VehicleDataViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.dialog.InfoDialogFragment
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.view.BannerView
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Typed on DashboardTabFragmentViewModel through BaseFragment; that view model is reached as
 * baseFragmentViewModel throughout.
 */
class DashboardTabFragment :
    BaseFragment<DashboardTabFragmentViewModel>(DashboardTabFragmentViewModel::class) {
    /**
     * Injected by Koin; builds the clickable and relative-size spans used in the Bluetooth
     * tutorial empty state.
     */
    private val spannableUtils: SpannableUtils by inject()
    /**
     * Scoped to this fragment by Koin's viewModel delegate; it is only read to decide whether the
     * update button shows in the connected-vehicle empty state.
     */
    private val vehicleDataViewModel by viewModel<VehicleDataViewModel>()
    /**
     * Shared with the host activity through sharedViewModel, so a fuel price update raised
     * elsewhere in that activity reaches this tab.
     */
    private val mainTabSharedViewModel by sharedViewModel<MainTabSharedViewModel>()

    /**
     * Passed as the tag when the Bluetooth tutorial and privacy bottom sheets are shown.
     */
    private val TAG: String = "DashboardTabFragment"

    /**
     * Becomes true once showOnBoardTimeBanner has configured the banner. On the zero-trip path,
     * initView shows the banner again only if this is true and getDoNotShowBannerButton also
     * returns true.
     */
    private var initBanner: Boolean? = false
    /**
     * Supplies the regular brand typeface applied in setBrandNameDesc.
     */
    private val fontManager by inject<FontManager>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dashboard_tab_refacto, container, false)
    }

    /**
     * Runs each time the tab comes back. Trips are requested again without forcing a reload, and
     * the last-seen date and the invalid-trip checks are refreshed every time.
     */
    override fun onResume() {
        super.onResume()
        updateTrips(false)
        baseFragmentViewModel.updateLastTripSeenDate()
        baseFragmentViewModel.checkInvalidTripsAndTripYear()

        // When the VIN equals the vin_with_zeros resource, ignoring case, the privacy notification
        // is shown at once and observePrivacyStatus is skipped. Otherwise privacyState is
        // observed, and its Full case is handled in initObservers.
        if (baseFragmentViewModel.getVin().equals(getString(R.string.vin_with_zeros), true)) {
            showNotificationView(R.string.PrivacyModeOn_4_2)
        } else {
            baseFragmentViewModel.observePrivacyStatus()
        }
        MyMLogger.i("ParentActivity: $parentActivity, Fragment: $childFragmentManager")
        // Pushes the screen-open tagging event on every resume, not only the first.
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData("DRIVING_PRIVACY", "DRIVING_PRIVACY"))


    }


    /**
     * Starts trip type and imported trip observation in the view model, then wires the header
     * controls. It uses requireView, so it needs the view that onCreateView created.
     */
    override fun initViews(view: View) {
        baseFragmentViewModel.observeTripType()
        baseFragmentViewModel.observeImportedTrips()

        requireView().findViewById<ImageView>(R.id.filterAction).setOnClickListener {
            // Opened for a result; onActivityResult reloads trips on RESULT_OK without looking at
            // the request code.
            startActivityForResult(requireContext().intentTo(Activities.TripCategoriesEditActivity), 1300)
        }
        requireView().findViewById<ImageView>(R.id.iv_export).setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    origin_tagging = "SETTINGS_DRIVING",
                    click_location_tagging = "CLICK_DL_TRIP_BUTTON",
                    click_name_tagging = "CLICK_DL_TRIP_BUTTON",
                )
            )
            startActivity(
                Intent(
                    context, DrivingDataSettingsActivity::class.java
                )
            )
        }
        requireView().findViewById<ImageView>(R.id.iv_info).setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    origin_tagging = "SETTINGS_DRIVING",
                    click_location_tagging = "CLICK_INFO_TRIP_BUTTON",
                    click_name_tagging = "CLICK_INFO_TRIP_BUTTON",
                )
            )

            startActivity(requireContext().intentTo(Activities.TripsTutoActivity))

        }
        // Opens the period popup anchored to this label; see onPeriodFilterClicked.
        requireView().findViewById<CustomTextView>(R.id.txt_period).setOnClickListener {
            onPeriodFilterClicked()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.trip_dashboard_swipe_refresh_layout)
            .setOnRefreshListener {
                // Turns the spinner on explicitly and forces a reload. manageLoader turns the
                // spinner off only once all three load flags are true.
                requireView().findViewById<SwipeRefreshLayout>(R.id.trip_dashboard_swipe_refresh_layout)
                    .isRefreshing =
                    true
                updateTrips(forceReload = true)
            }
        // Clears both the period filter and the category filter; see resetTripFilterData.
        requireView().findViewById<CustomButton>(R.id.reinitButton).setOnClickListener {
            resetTripFilterData()

        }

    }

    /**
     * The popup window is built here only to call resetFilterData and is not shown. Its callback,
     * when run, relabels the period as All and reloads without forcing. Trip categories are then
     * reset, and the view model's clear-filter flag is set to true.
     */
    private fun resetTripFilterData() {
        TripsPeriodListPopupWindow(requireContext(), baseFragmentViewModel.isDs(),
            baseFragmentViewModel.getVin(),
            {
                requireView().findViewById<CustomTextView>(
                    R.id.txt_period
                )?.text = getString(R.string.TripsFilter_Periode_Option_All)
                updateTrips(forceReload = false)
            }).resetFilterData()
        baseFragmentViewModel.resetTripCategories()
        baseFragmentViewModel.setClearTripFilterData(true)

    }

    /**
     * Every LiveData is bound to viewLifecycleOwner, so observers fire only while the view exists
     * and are removed with it, which keeps the requireView calls inside them valid.
     */
    override fun initObservers() {
        // A vehicle change forces a reload, whereas fuel price updates and new trips below reload
        // without forcing.
        baseFragmentViewModel.vehicleChange.observe(viewLifecycleOwner) {
            updateTrips(forceReload = true)
        }
        mainTabSharedViewModel.isFuelPriceUpdated.observe(viewLifecycleOwner) {
            // Only a true value triggers a reload; a false emission is ignored.
            if (it)
                updateTrips(forceReload = false)
        }
        // Each emission rebuilds the whole screen through initView, then sets the period label.
        // For the custom option the label is periodDateText; for any other option it is the string
        // resource whose id is filterDateLabelResId.
        baseFragmentViewModel.dashboardTabData
            .observe(viewLifecycleOwner) { dashboardTabData ->
                initView(dashboardTabData.dashboardTabEmptyViewData)
                if (dashboardTabData.filterDateLabelResId == R.string.TripsFilter_Periode_Option_Custom) {
                    requireView().findViewById<CustomTextView>(
                        R.id.txt_period
                    )?.text =
                        dashboardTabData.periodDateText
                } else {
                    requireView().findViewById<CustomTextView>(
                        R.id.txt_period
                    )?.text = getString(dashboardTabData.filterDateLabelResId)
                }
            }
        // The three load flags share manageLoader, so whichever flag turns true last decides when
        // the loader hides. isDataLoaded reads all three current values rather than the one just
        // emitted.
        baseFragmentViewModel.tabLoaded.observe(
            viewLifecycleOwner
        ) { manageLoader() }
        baseFragmentViewModel.dataLoaded.observe(
            viewLifecycleOwner
        ) { manageLoader() }
        baseFragmentViewModel.tripsLoaded.observe(
            viewLifecycleOwner
        ) { manageLoader() }
        // New trips trigger a non-forced reload and re-run the invalid trip and year check, the
        // same pair that onResume runs.
        baseFragmentViewModel.subscribeToNewTrips().observe(viewLifecycleOwner) {
            updateTrips(false)
            baseFragmentViewModel.checkInvalidTripsAndTripYear()
        }

        // Swaps between the full and empty filter drawables. The Citroen tint is applied after the
        // drawable in both branches, and for other brands no color filter is set here.
        baseFragmentViewModel.isFilterIconFull.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<ImageView>(R.id.filterAction)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_Filter_full
                        )
                    )
                if (baseFragmentViewModel.isCitroen()) {
                    requireView().findViewById<ImageView>(R.id.filterAction)
                        .setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.filterIconColor
                            )
                        )
                }
            } else {
                requireView().findViewById<ImageView>(R.id.filterAction)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_trips_filter_empty
                        )
                    )

                if (baseFragmentViewModel.isCitroen()) {
                    requireView().findViewById<ImageView>(R.id.filterAction)
                        .setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.filterIconColor
                            )
                        )
                }

            }
        }
        // True shows the update info dialog and false hides the activity's dialog. The cast
        // requires the host activity to be a BaseActivity; any other activity throws
        // ClassCastException.
        baseFragmentViewModel.displayInvalidTripYear.observe(viewLifecycleOwner) {
            if (it)
                (requireActivity() as BaseActivity).showDialog(
                    InfoDialogFragment.newInstance(
                        getString(R.string.Trips_UpdatePopin_Title),
                        0,
                        getString(R.string.Trips_UpdatePopin_Text),
                        0
                    )
                )
            else
                (requireActivity() as BaseActivity).hideDialog()

        }
        // Only true shows the snackbar, and only while the fragment still has a view; false does
        // nothing.
        baseFragmentViewModel.displayInvalidTripsSnackbar.observe(viewLifecycleOwner) {
            if (it)
                view?.let {
                    val message = getString(R.string.Dashboarddrive_Error_Trips)
                    it.displayInvalidTripsSnackbar(message)
                }
        }
        // Shows the privacy notification only when the state equals Full, ignoring case. Any other
        // value leaves the notification as it is.
        baseFragmentViewModel.privacyState.observe(viewLifecycleOwner) { result ->
            if (result.isNotEmpty() && result.equals("Full", true)) {
                showNotificationView(R.string.LRR_ErrorCode_2204_422)
            }
        }
        // True shows and configures the date banner. False hides it and passes true to
        // setDoNotShowBannerButton, while the banner's action passes false.
        baseFragmentViewModel.hasDifferenceBetweenHeadUnitAndPhone
            .observe(viewLifecycleOwner) {
                if (it) {
                    MyMLogger.i("Banner Days difference in the app from head-unit is shown")
                    requireView().findViewById<BannerView>(R.id.banner_smartaccess).visibility =
                        View.VISIBLE
                    showOnBoardTimeBanner()
                } else {
                    requireView().findViewById<BannerView>(R.id.banner_smartaccess).visibility =
                        View.GONE
                    baseFragmentViewModel.setDoNotShowBannerButton(true)
                }
            }
    }

    /**
     * Configures the date banner's texts, icon and buttons. It also records in initBanner that the
     * banner exists, so initView may show it again on the zero-trip path.
     */
    private fun showOnBoardTimeBanner() {
        // Made visible here as well, so calling this method alone is enough to show the banner.
        requireView().findViewById<BannerView>(R.id.banner_smartaccess).visibility = View.VISIBLE
        // BannerView is Java, so the arguments go by position: the left button closes, the right
        // one is the action; then the icon, the never-show-again checkbox and the right button.
        requireView().findViewById<BannerView>(R.id.banner_smartaccess).initView(
            getString(R.string.Statistiques_PageDrive_UpdateVehicleDate_Title),
            getString(R.string.Statistiques_PageDrive_UpdateVehicleDate_Description),
            getString(R.string.O2C_DoNotDisplay_Button),
            getString(R.string.Common_Cancel),
            uiUtils.getDrawableResourceByName("information_solid"),
            false,
            true
        )
        // Set before the listener is attached; initView reads it on later dashboardTabData
        // emissions.
        initBanner = true
        requireView().findViewById<BannerView>(R.id.banner_smartaccess)
            .setBannerViewListener(object : BannerView.BannerViewListener {
                // The action hides the banner and passes false to setDoNotShowBannerButton.
                // onClose only hides the banner and leaves that flag untouched.
                override fun onAction() {
                    baseFragmentViewModel.setDoNotShowBannerButton(false)
                    requireView().findViewById<BannerView>(R.id.banner_smartaccess).visibility =
                        View.GONE
                }

                override fun onClose() {
                    requireView().findViewById<BannerView>(R.id.banner_smartaccess).visibility =
                        View.GONE
                }
            })
    }

    /**
     * Called on every load flag change and from initView. Example: with tabLoaded and dataLoaded
     * true but tripsLoaded false, the result is false. The loader then stays visible, a running
     * swipe spinner keeps turning and hidden containers stay hidden. Once tripsLoaded turns true,
     * the spinner stops and the loader hides.
     */
    private fun manageLoader() {
        val tripDashLoaded = isDataLoaded()
        showDataAndTrips(tripDashLoaded)
        // The spinner is only ever switched off here, never on; inside this branch !tripDashLoaded
        // is always false.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.trip_dashboard_swipe_refresh_layout).isRefreshing && tripDashLoaded) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.trip_dashboard_swipe_refresh_layout).isRefreshing =
                !tripDashLoaded
        }
        displayInternalLoader(!tripDashLoaded)
    }

    /**
     * A flag that has not emitted yet has a null value, which counts as not loaded.
     */
    private fun isDataLoaded(): Boolean = baseFragmentViewModel.tabLoaded.value == true &&
        baseFragmentViewModel.dataLoaded.value == true &&
        baseFragmentViewModel.tripsLoaded.value == true

    // Reveals the child containers only once everything is loaded and the car has trips
    private fun showDataAndTrips(isDataLoaded: Boolean) {
        val viewEmptyData: DashboardTabEmptyViewData? =
            baseFragmentViewModel.dashboardTabData.value?.dashboardTabEmptyViewData
        // Runs only when the current data is not marked empty, where a null value counts as not
        // empty, and the current car has at least one trip. A container that is already VISIBLE is
        // left alone, so once shown it stays shown even if a later call passes false. A GONE
        // container becomes visible only when isDataLoaded is true.
        if (viewEmptyData?.isEmpty != true && baseFragmentViewModel.getTripsNumberForCurrentCar() > 0) {
            if (requireView().findViewById<FrameLayout>(R.id.dataCFragment).visibility == GONE) {
                requireView().findViewById<FrameLayout>(R.id.dataCFragment).visibility =
                    if (isDataLoaded) VISIBLE else GONE
            }
            if (requireView().findViewById<FrameLayout>(R.id.tripsCFragment).visibility == GONE) {
                requireView().findViewById<FrameLayout>(R.id.tripsCFragment).visibility =
                    if (isDataLoaded) VISIBLE else GONE
            }
        }
    }

    /**
     * errorCode holds a string resource id that is passed to getString. Each call reconfigures the
     * same vehicle_notification view and replaces its click listener.
     */
    private fun showNotificationView(errorCode: Int) {
        requireView().findViewById<NotificationView>(R.id.vehicle_notification).setNotification(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_com_vh),
            getString(errorCode),
            false,
            "-",
            false
        )

        // Marks the notification as a privacy alert before the close and vehicle icon tints are
        // applied.
        requireView().findViewById<NotificationView>(R.id.vehicle_notification).setPrivacyAlert(
            true
        )

        requireView().findViewById<NotificationView>(R.id.vehicle_notification)
            .setCloseIconTintColor(R.color.close_icon_color)
        requireView().findViewById<NotificationView>(R.id.vehicle_notification)
            .setImgIconTintColor(R.color.vehicle_icon_color)
        requireView().findViewById<NotificationView>(R.id.vehicle_notification)
            .setNotificationListener(object : NotificationView.NotificationIconClicked {
                override fun onNotificationClick() {
                    // Eligible vehicles get the IVI toast sheet and others the NAC privacy sheet.
                    // The non-null cast means getModuleFragment must return a
                    // BottomSheetDialogFragment here, and a null result throws.
                    if (baseFragmentViewModel.isBSRFEligible()) {
                        (getModuleFragment(Fragments.CarPrivacyIVIToastFragment, null) as BottomSheetDialogFragment).show(
                            this@DashboardTabFragment.childFragmentManager, null
                        )

                    } else {
                        (getModuleFragment(Fragments.HandlePrivacyNACFragment, null) as BottomSheetDialogFragment).show(
                            this@DashboardTabFragment.childFragmentManager, null
                        )
                    }
                    // The tagging event is pushed after the sheet has been shown.
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            "DRIVING_PRIVACY_TOAST",
                            "CLICK_DRIVING_INFORMATION",
                            "CLICK_DRIVING_DATA_PRIVACY_LAYER",
                            "CLICK_DRIVING_DATA_PRIVACY_LAYER",
                            "DRIVING_PRIVACY"
                        )
                    )

                }

            })
    }

    /**
     * Single entry point for reloads. forceReload is true only for vehicle changes and swipe
     * refresh.
     */
    private fun updateTrips(forceReload: Boolean) {
        baseFragmentViewModel.refresh(forceReload = forceReload)
    }

    /**
     * Uses GONE rather than INVISIBLE, so the loader takes no layout space while hidden.
     */
    private fun displayInternalLoader(isShown: Boolean) {
        requireView().findViewById<View>(R.id.trip_dashboard_loader).visibility =
            if (isShown) View.VISIBLE else View.GONE
    }

    /**
     * Any request code with RESULT_OK reloads; in this class only the filter screen is started for
     * a result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            updateTrips(false)
        }
    }

    /**
     * Called on every dashboardTabData emission. It first runs manageLoader and requests the
     * filtered unseen trip count, then lays out either the empty state or the populated state.
     */
    private fun initView(emptyView: DashboardTabEmptyViewData) {
        manageLoader()
        baseFragmentViewModel.getUnseenTripsCountFiltered()

        // In the empty state the dashboard container, header, no-trip view and reset view are
        // hidden, pull to refresh is disabled and driving data is marked not visible. At most one
        // variant is then filled, checked in this order: initNoTrips, the Bluetooth tutorial, then
        // the connected vehicle. If none of the three flags is set, the empty view stays visible
        // with whatever content it already had.
        if (emptyView.isEmpty) {
            requireView().findViewById<View>(R.id.trip_dashboard_empty_view).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.trip_dashboard_no_trip_view).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.reset_filer).visibility = View.GONE
            requireView().findViewById<View>(R.id.trip_dashboard_container).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.trip_dashboard_swipe_refresh_layout).isEnabled =
                false
            requireView().findViewById<View>(R.id.trip_dashboard_header).visibility = View.GONE
            baseFragmentViewModel.setDrivingDataVisible(false)
            if (emptyView.initNoTrips) {
                initNoTrips(emptyView.initNoTripsMessage)
            } else if (emptyView.isInitNoTripsBluetoothTutorial) {
                // The brand name string is inserted as the format argument of
                // DrivingTab_Description1.
                val driverInfoDescText = getString(
                    R.string.DrivingTab_Description1,
                    getString(R.string.brand_name)
                )
                initNoTripsBluetoothTutorial(driverInfoDescText)
            } else if (emptyView.initNoTripWithVHLConnected) {
                initNoTripWithBTAActivated(getString(R.string.Trips_NoTrip))
            }
        } else {
            // In the populated state both empty views are hidden, pull to refresh is re-enabled
            // and the header is shown.
            requireView().findViewById<View>(R.id.trip_dashboard_empty_view_blutooth_tuto).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.trip_dashboard_empty_view).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.trip_dashboard_swipe_refresh_layout).isEnabled =
                true
            requireView().findViewById<View>(R.id.trip_dashboard_header).visibility =
                View.VISIBLE

            // With zero trips for the current car, both child containers are hidden. The no-trip
            // message shows when isHasShortTrips is true; otherwise the reset filter view shows.
            if (baseFragmentViewModel.getTripsNumberForCurrentCar() == 0) {
                MyMLogger.i("inside no trip data initBanner : $initBanner")
                MyMLogger.i(
                    "inside no trip data getDoNotShowBannerButton : ${
                        baseFragmentViewModel.getDoNotShowBannerButton()
                    }"
                )
                requireView().findViewById<FrameLayout>(R.id.dataCFragment).visibility = GONE
                requireView().findViewById<FrameLayout>(R.id.tripsCFragment).visibility = GONE
                // The banner and the dashboard container come back only if the banner was
                // configured earlier in this fragment instance and getDoNotShowBannerButton
                // returns true.
                if (initBanner == true && baseFragmentViewModel.getDoNotShowBannerButton()) {
                    requireView().findViewById<BannerView>(R.id.banner_smartaccess).visibility =
                        VISIBLE
                    requireView().findViewById<View>(R.id.trip_dashboard_container).visibility =
                        VISIBLE
                }
                if (baseFragmentViewModel.isHasShortTrips()) {
                    requireView().findViewById<ConstraintLayout>(R.id.trip_dashboard_no_trip_view).visibility =
                        View.VISIBLE
                    // The no-trip text is read through the activity's culture context rather than
                    // the fragment's own resources.
                    requireView().findViewById<CustomTextView>(R.id.trip_dashboard_no_trip_tv).text =
                        requireActivity().getCultureContext().getString(R.string.Trips_NoTrip)
                } else {
                    requireView().findViewById<View>(R.id.reset_filer).visibility =
                        View.VISIBLE
                }
            } else {
                requireView().findViewById<View>(R.id.trip_dashboard_no_trip_view).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.trip_dashboard_container).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.reset_filer).visibility = View.GONE

                // Each child fragment is added only if none with its className tag exists, so
                // repeated emissions do not add duplicates. Its container is set GONE first and is
                // revealed later by showDataAndTrips once all load flags are true. A null from
                // getModuleFragment adds nothing.
                if (childFragmentManager.findFragmentByTag(Fragments.DashboardDataFragment.className) == null) {
                    val bankingFragment = getModuleFragment(Fragments.DashboardDataFragment, null)
                    requireView().findViewById<FrameLayout>(R.id.dataCFragment).visibility = GONE

                    bankingFragment?.let { fragment ->
                        addChildFragment(
                            com.peldeto.mym.myopel.R.id.dataCFragment,
                            fragment,
                            Fragments.DashboardDataFragment.className
                        )
                    }
                }

                if (childFragmentManager.findFragmentByTag(Fragments.DashboardTripsFragment.className) == null) {
                    val bankingFragment = getModuleFragment(Fragments.DashboardTripsFragment, null)
                    requireView().findViewById<FrameLayout>(R.id.tripsCFragment).visibility =
                        GONE
                    bankingFragment?.let { fragment ->
                        addChildFragment(
                            com.peldeto.mym.myopel.R.id.tripsCFragment,
                            fragment,
                            Fragments.DashboardTripsFragment.className
                        )
                    }
                }
            }
            // Runs on both populated paths but never in the empty state.
            baseFragmentViewModel.checkFilterIcon()

        }
    }

    /**
     * Shows the Bluetooth tutorial empty view with a partly clickable description, the brand
     * description under it and two links that push tagging events and open bottom sheets.
     */
    private fun initNoTripsBluetoothTutorial(str: String) {
        requireView().findViewById<ConstraintLayout>(R.id.trip_dashboard_empty_view_blutooth_tuto).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.trip_dashboard_empty_view).visibility = View.GONE
        (requireView().findViewById<ConstraintLayout>(R.id.trip_dashboard_empty_view_blutooth_tuto)
            .findViewById<View>(R.id.txt_title) as CustomTextView).text =
            getString(R.string.DrivingTab_Title)
        val textView =
            requireView().findViewById<ConstraintLayout>(R.id.trip_dashboard_empty_view_blutooth_tuto)
                .findViewById<View>(R.id.txt_description) as CustomTextView
        // setClickableTextSpan returns a pair. first is the spannable text that receives the span,
        // and second is the substring that is looked up in str to place it.
        val spannableBuilder = spannableUtils.setClickableTextSpan(str)
        // If the substring starts after index 0, the span runs from its start to the end of str,
        // and Citroen gets a brand link color; for example, start 25 in a 40-character string
        // gives 25 to 40. For a substring at index 0, the span covers 0 up to the substring's
        // length with default link styling.
        if (str.indexOf(spannableBuilder.second) > 0) {
            spannableBuilder.first.setSpan(
                object : ClickableSpan() {
                    override fun onClick(spannableTxtView: View) {
                        ConnectedServicesDetailActivity.launchActivity(
                            requireActivity(),
                            0
                        )
                    }


                    // Calls super first to keep the default link styling, then overrides only the
                    // color for Citroen.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        if (baseFragmentViewModel.isCitroen()) {
                            ds.color = ContextCompat.getColor(
                                requireContext(),
                                R.color.noTripsBluetoothBrandConnectText
                            )
                        }
                    }
                },
                str.indexOf(spannableBuilder.second),
                str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableBuilder.first.setSpan(
                object : ClickableSpan() {
                    override fun onClick(spannableTxtView: View) {
                        ConnectedServicesDetailActivity.launchActivity(
                            requireActivity(),
                            0
                        )
                    }
                },
                str.indexOf(spannableBuilder.second),
                spannableBuilder.second.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod is needed for the TextView to deliver taps to the ClickableSpan.
        textView.setText(spannableBuilder.first, TextView.BufferType.SPANNABLE)
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Formats DrivingTab_Description3 with the brand name for the second description line.
        val brandNameText = getString(
            R.string.DrivingTab_Description3,
            getString(R.string.brand_name)
        )
        setBrandNameDesc(brandNameText)

        // Each of the two links pushes an open-screen event and a click event before showing a
        // bottom sheet. The nullable cast means a null module fragment simply shows nothing.
        requireView().findViewById<ConstraintLayout>(R.id.trip_dashboard_empty_view_blutooth_tuto)
            .findViewById<CustomTextView>(R.id.txt_link1).setOnClickListener {
                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        "DRIVING_PRIVACY",
                        "DRIVING_PRIVACY",
                        "DRIVING_CONNECTION_LAYER",
                        true
                    )
                )
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        origin_tagging = "DRIVING_PRIVACY",
                        key = "DRIVING_PRIVACY",
                        click_location_tagging = "DRIVING_CONNECTION_LAYER",
                        click_name_tagging = "CLICK_DRIVING_CONNECTION_LAYER"
                    )
                )
                (getModuleFragment(Fragments.BluetoothTutorialFragment, null) as BottomSheetDialogFragment?)?.show(
                    childFragmentManager, TAG
                )

            }
        requireView().findViewById<ConstraintLayout>(R.id.trip_dashboard_empty_view_blutooth_tuto)
            .findViewById<CustomTextView>(R.id.txt_link2)
            .setOnClickListener {
                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        "DRIVING_PRIVACY",
                        "DRIVING_PRIVACY",
                        "DRIVING_DATA_PRIVACY_LAYER",
                        true
                    )
                )
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        origin_tagging = "DRIVING_PRIVACY",
                        key = "DRIVING_PRIVACY",
                        click_location_tagging = "DRIVING_DATA_PRIVACY_LAYER",
                        click_name_tagging = "CLICK_DRIVING_DATA_PRIVACY_LAYER"
                    )
                )
                // Eligible vehicles get the IVI privacy sheet and others the NAC sheet.
                if (baseFragmentViewModel.isBSRFEligible()) {
                    (getModuleFragment(Fragments.HandlePrivacyIVIFragment, null) as BottomSheetDialogFragment?)?.show(
                        childFragmentManager, TAG
                    )
                } else {
                    (getModuleFragment(Fragments.HandlePrivacyNACFragment, null) as BottomSheetDialogFragment?)?.show(
                        childFragmentManager, TAG
                    )
                }
            }
    }

    /**
     * The relative size span is built from an empty first part and the brand text, and the text
     * appearance is applied after setText. The regular brand font is then set for Peugeot and for
     * every vehicle where isDs is false, so only a DS vehicle that is not Peugeot keeps the
     * typeface from the text appearance.
     */
    private fun setBrandNameDesc(brandNameText: String) {
        val subTitle =
            spannableUtils.setBluetoothPrivacyRelativeSizeSpanString("", brandNameText)
        requireView().findViewById<CustomTextView>(R.id.txt_description2).setText(subTitle)
        requireView().findViewById<CustomTextView>(R.id.txt_description2)
            .setTextAppearance(R.style.TextDescription_tuto)
        when {
            baseFragmentViewModel.isPeugeot() -> {
                requireView().findViewById<CustomTextView>(R.id.txt_description2).typeface =
                    fontManager.getTypeface(getString(R.string.brand_font_regular))
            }

            !baseFragmentViewModel.isDs() -> {
                requireView().findViewById<CustomTextView>(R.id.txt_description2).typeface =
                    fontManager.getTypeface(getString(R.string.brand_font_regular))
            }
        }
    }

    /**
     * Connected-vehicle empty variant. It shares the title, description and btn_add views with
     * initNoTrips, so whichever runs last decides their text and click handling.
     */
    private fun initNoTripWithBTAActivated(str: String) {
        requireView().findViewById<ConstraintLayout>(R.id.trip_dashboard_empty_view_blutooth_tuto).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.trip_dashboard_empty_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.trip_dashboard_empty_view).apply {
            requireView().findViewById<CustomTextView>(R.id.title_empty).text =
                getString(R.string.Trips_NoTrip_Title)
            requireView().findViewById<CustomTextView>(R.id.txt_empty_description).text = str
            requireView().findViewById<CustomButton>(R.id.btn_add).text =
                getString(R.string.Common_Update)

            // INVISIBLE hides the button but keeps its layout space. The click listener is
            // attached only when the connect pack is active.
            if (!vehicleDataViewModel.isConnectPackActivitate()) {
                requireView().findViewById<CustomButton>(R.id.btn_add).visibility =
                    View.INVISIBLE
            } else {
                requireView().findViewById<CustomButton>(R.id.btn_add).visibility =
                    View.VISIBLE
                requireView().findViewById<CustomButton>(R.id.btn_add).setOnClickListener {
                    baseFragmentViewModel.onInitNoTripWithBTAActivatedClick()

                }
            }

        }
    }

    /**
     * No-trips empty variant; btn_add pushes a tagging event and then opens
     * ConnectedServicesTabActivity.
     */
    private fun initNoTrips(str: String) {
        requireView().findViewById<ConstraintLayout>(R.id.trip_dashboard_empty_view_blutooth_tuto).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.trip_dashboard_empty_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.trip_dashboard_empty_view).apply {
            requireView().findViewById<CustomTextView>(R.id.title_empty).text =
                getString(R.string.Navigation_Driving)
            requireView().findViewById<CustomTextView>(R.id.txt_empty_description).text = str
            requireView().findViewById<CustomButton>(R.id.btn_add).text =
                getString(R.string.Common_More)
            requireView().findViewById<CustomButton>(R.id.btn_add).setOnClickListener {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        origin_tagging = "NO_CONNECTED_DATA",
                        click_location_tagging = "CLICK_MORE",
                        click_name_tagging = "OPEN_CONNECTED_SERVICES",
                    )
                )
                startActivity(
                    Intent(
                        activity, ConnectedServicesTabActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Builds and shows a fresh popup anchored to the period label, with wrap-content height. Its
     * callback writes the chosen label and reloads without forcing.
     */
    private fun onPeriodFilterClicked() {
        TripsPeriodListPopupWindow(requireContext(), baseFragmentViewModel.isDs(),
            baseFragmentViewModel.getVin(),
            {
                requireView().findViewById<CustomTextView>(
                    R.id.txt_period
                )?.text = it
                updateTrips(forceReload = false)
            }).apply {
            anchorView = requireView().findViewById<CustomTextView>(R.id.txt_period)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            show()
        }
        // RESULT_OK is set on the host activity as soon as the popup opens, before any period is
        // chosen.
        requireActivity().setResult(Activity.RESULT_OK)
    }
}
