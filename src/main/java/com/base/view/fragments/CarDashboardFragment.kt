/*
 * Drives the vehicle dashboard screen. It observes view-model LiveData streams for the view's
 * lifetime and pushes each emission into the layout through small UiState binding helpers, where
 * an unavailable state hides a view and missing text shows "__". A car still on order replaces the
 * whole dashboard with an order-progress panel. Otherwise a default or O2X style is applied first,
 * and the range, battery, charge, alert and drive-mode views are bound after it. Tapping the
 * inactive Bluetooth card starts a chain of location permission, location settings, Bluetooth
 * permission and Bluetooth enabling that ends in startO2xService, each step running only from the
 * previous step's success path. O2X events, inactivity and error codes open dialogs, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.base.view.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.base.domain.entities.O2XEvent
import com.base.domain.entities.OrderBOMyM
import com.base.domain.entities.TaggingData
import com.base.framework.di.getDomainCarDashboardModules
import com.base.framework.di.getVmDashboardModules
import com.base.utils.AppUtils
import com.base.utils.BluetoothPermissionHelper
import com.base.utils.OneTimeWorkManager
import com.base.utils.PhoneUtils
import com.base.utils.Result
import com.base.utils.hasScheduleExactAlarmPermission
import com.base.utils.loadImage
import com.base.utils.style
import com.base.view.RefreshButtonView
import com.base.view.model.RefreshButtonState
import com.base.view.models.UiCarModel
import com.base.view.models.UiState
import com.base.view.viewmodel.CarDashboardFragmentViewModel
import com.base.view.viewmodel.MainTabSharedViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.commande.SuiviCommandeActivity
import com.peldeto.mym.activity.dongle.ActivateDongleActivity
import com.peldeto.mym.activity.home.AlertDetailsActivity
import com.peldeto.mym.databinding.CarDashboardFragmentBinding
import com.peldeto.mym.dialog.ChargeLocatorServiceOnBoardingDialogFragment
import com.peldeto.mym.dialog.InfoAndActionDialogFragment
import com.peldeto.mym.utilities.permission.RequestPermissionCallback
import com.peldeto.mym.view.ProgressBarLevelDividerDrawable

import java.util.Date

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

private const val THREE_THOUSAND_MILLIS = 3_000L
private const val DEFAULT_VALUE_STRING = "__"
private const val PROGRESS_BAR_PARTS = 4
private const val PROGRESS_BAR_SPACE = 6
private const val LEVEL_WARNING = 12.5

class CarDashboardFragment :
    BaseFragment<CarDashboardFragmentViewModel>(CarDashboardFragmentViewModel::class) {

    /**
     * Koin modules for the car-dashboard domain layer and the dashboard view models that this
     * fragment declares for itself.
     */
    override fun getModulesList(): List<Module> = listOf(getDomainCarDashboardModules(), getVmDashboardModules())

    /**
     * Koin sharedViewModel is scoped to the host activity, so this is the same instance the other
     * tabs use; here it only opens the add-vehicle page.
     */
    private val mainTabSharedViewModel: MainTabSharedViewModel by sharedViewModel()

    /**
     * Used only to check whether the charge-locator package is installed before launching it.
     */
    private val appUtils: AppUtils by inject()

    /**
     * Used only to dial the customer help number from the generic connection-failure dialog.
     */
    private val phoneUtils: PhoneUtils by inject()

    /**
     * Holds the view binding only while the view exists; onDestroyView sets it back to null so the
     * destroyed view hierarchy is not kept.
     */
    private var _binding: CarDashboardFragmentBinding? = null

    /**
     * The three drawables are built once in onCreate and survive view recreation; bindView assigns
     * one of the two electric drawables to the same bar depending on isO2XCar.
     */
    private lateinit var electricProgressBarDrawable: Drawable
    private lateinit var fuelProgressBarDrawable: Drawable
    private lateinit var o2xElectricProgressBarDrawable: Drawable
    /**
     * Moment the impossible-charging dialog was last closed through its button; null means never,
     * which the 60-second check in onO2xEvent treats as time zero so the first event always shows
     * the dialog.
     */
    private var lastTimeDismissed: Date? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so delayed callbacks must read
     * _binding instead.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the drawables are ready when bindView first assigns them;
        // requireContext works here because the fragment is already attached.
        initProgressBar()
    }

    /**
     * Creates the segmented [ProgressBarLevelDividerDrawable]s used for the electric range,
     * the fuel range and the O2X electric range bars.
     */
    private fun initProgressBar() {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment initProgressBar method called ")
        // All three bars share the same geometry (4 dp thick, 6 sections, 12.5 dp gaps, ending at
        // the centre) and differ only in their fill, background and gap colours.
        electricProgressBarDrawable = ProgressBarLevelDividerDrawable(
            levelColorFill = requireContext().getColor(R.color.electric_range_fill_color),
            levelColorBackground = requireContext().getColor(R.color.electric_range_bg_color),
            levelColorGap = requireContext().getColor(R.color.electric_range_dot_color),
            barThicknessInDp = 4,
            numberOfSections = 6,
            isFinishAtCenter = true,
            gapSizeInDp = 12.5
        )
        fuelProgressBarDrawable = ProgressBarLevelDividerDrawable(
            levelColorFill = requireContext().getColor(R.color.fuel_range_fill_color),
            levelColorBackground = requireContext().getColor(R.color.fuel_range_bg_color),
            levelColorGap = requireContext().getColor(R.color.fuel_range_dot_color),
            barThicknessInDp = 4,
            numberOfSections = 6,
            isFinishAtCenter = true,
            gapSizeInDp = 12.5
        )
        // The O2X bar takes its gap colour from chargeProgressBarGapColor rather than from an
        // o2x-specific dot colour.
        o2xElectricProgressBarDrawable = ProgressBarLevelDividerDrawable(
            levelColorFill = requireContext().getColor(R.color.o2x_electric_range_fill_color),
            levelColorBackground = requireContext().getColor(R.color.o2x_electric_range_bg_color),
            levelColorGap = requireContext().getColor(R.color.chargeProgressBarGapColor),
            barThicknessInDp = 4,
            numberOfSections = 6,
            isFinishAtCenter = true,
            gapSizeInDp = 12.5
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment onCreateView method called ")
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = CarDashboardFragmentBinding.inflate(inflater, container, false)
        // Starts not activated so that a first tap runs the connect flow; bindO2X later sets the
        // state from isConnected.
        binding.cardO2xPlayBluetooth.isActivated = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun initViews(view: View) {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment initViews method called ")
        // Taps are filtered in onClickRefreshButton, which ignores them while a refresh is
        // running.
        binding.progressBarRefresh.setListener { onClickRefreshButton() }
        //Click on add vehicle button
        binding.addVehicle.setOnClickListener {
            mainTabSharedViewModel.openAddVehiclePage()
        }
        binding.tvAmiFindStation.setOnClickListener { onFindStationClicked() }
        binding.tvConnectToMyAmi.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    eventCategory = "HOME_O2X_CONNECT",
                    eventAction = "CLICK_O2X_BUTTON",
                    eventLabel = "OPEN_O2X_CONNECT_TO_O2X"
                )
            )
            // The DONGLE_DISCOVER extra selects the discovery mode of ActivateDongleActivity; the
            // connection-failure dialog opens the same activity with DONGLE_ALREADY_DISCOVER.
            val intent = Intent(context, ActivateDongleActivity::class.java)
            intent.putExtra("EXTRA_KEY", "DONGLE_DISCOVER")
            startActivity(intent)
        }
        binding.cardO2xPlayBluetooth.setOnClickListener {
            // Once connected the card is activated and taps do nothing; only a disconnected card
            // starts the location and Bluetooth chain.
            if (!it.isActivated) {
                checkLocationPermission()
            }
        }
        // The full-text button and the compact icon push identical tagging and both launch the
        // smartphone station; bindO2X shows only one of them, depending on isO2XFirstUse.
        binding.tvO2xSwitchMode.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    pageName = "APP_HOME",
                    eventCategory = "AMI_PLAY_DISCOVER",
                    eventAction = "CLICK_AMI_PLAY",
                    eventLabel = "LABEL_CLICK_MAGIC_BUTTON"
                )
            )
            baseFragmentViewModel.onClickSmartPhoneStationLaunch(requireActivity())
        }
        binding.ivO2xSwitchModeCompact.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    pageName = "APP_HOME",
                    eventCategory = "AMI_PLAY_DISCOVER",
                    eventAction = "CLICK_AMI_PLAY",
                    eventLabel = "LABEL_CLICK_MAGIC_BUTTON"
                )
            )
            baseFragmentViewModel.onClickSmartPhoneStationLaunch(requireActivity())
        }
        binding.o2xAlerts.setOnClickListener {
            // Passes the alert list the view model currently holds, read at tap time rather than
            // the list last bound into the view.
            AlertDetailsActivity.launchActivity(context, baseFragmentViewModel.getCurrentO2xAlerts(), 0, null)
        }
        binding.layoutOrderProgress.lytBtnOrder.setOnClickListener {
            startActivity(Intent(context, SuiviCommandeActivity::class.java))
        }
    }

    override fun initObservers() {
        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is registered again when the view is recreated.
        baseFragmentViewModel.uiCarModel.observe(viewLifecycleOwner) {
            MyMLogger.d("CarDashboardFragment --> uiCarModel observer --> called $it")
            bindView(it)
        }
        baseFragmentViewModel.o2xEvent.observe(viewLifecycleOwner) {
            MyMLogger.d("CarDashboardFragment --> o2xEvent observer --> called $it")
            onO2xEvent(it)
        }
        baseFragmentViewModel.o2xInactivity.observe(viewLifecycleOwner) {
            MyMLogger.d("CarDashboardFragment --> o2xInactivity observer --> called $it")
            onO2xInactivity(it)
        }
        baseFragmentViewModel.getO2xError().observe(viewLifecycleOwner) {
            MyMLogger.d("CarDashboardFragment --> o2xError observer --> called $it")
            onO2xError(it)
        }
        baseFragmentViewModel.getRefreshButtonState().observe(viewLifecycleOwner) {
            MyMLogger.d("CarDashboardFragment --> refreshButtonState observer --> called $it")
            setRefreshing(it)
        }

        baseFragmentViewModel.getLocalVehicleInfo().observe(viewLifecycleOwner) { result ->
            MyMLogger.d("CarDashboardFragment --> localVehicleInfo observer --> called $result")
            // Success hands the stored vehicle info to setUiDashBoardModel. Failure is shown only
            // when it carries an error code and goes through the same onO2xError dialogs as live
            // O2X errors. Any other Result state is ignored.
            when (result) {
                is Result.Success -> {
                    MyMLogger.d(LogCategory.UX, "localVehicleInfo onSuccess called")
                    baseFragmentViewModel.setUiDashBoardModel(result.value)
                }

                is Result.Failure -> {
                    result.errorCode?.let {
                        val message = result.message
                        val subError = result.subError
                        MyMLogger.d(LogCategory.UX, "localVehicleInfo onFailure called")
                        onO2xError(it)
                    }
                }

                else -> {

                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindView(uiCarModel: UiCarModel) {
        MyMLogger.d(
            LogCategory.UX,
            "Car Dashboard Fragment bind view with data = $uiCarModel"
        )
        // An ordered car takes precedence over everything else: no style, range or O2X binding
        // happens in that branch.
        if (uiCarModel.car_in_order.value?.isCarInOrder == true) {
            bindViewCarInOrder(
                uiCarModel.car_in_order.value?.orderBOMyM,
                uiCarModel.carImagePath.value
            )
        } else {
            // Hidden explicitly because an earlier emission for an ordered car may have shown the
            // order panel.
            binding.layoutOrderProgress.root.visibility = View.GONE
            // Default custom drawable, but different colors based on o2x is true or false
            if (uiCarModel.isO2XCar.value == true) {
                setO2XStyle(uiCarModel)
                binding.progressBarElectric.progressDrawable = o2xElectricProgressBarDrawable
            } else {
                setDefaultStyle()
                binding.progressBarElectric.progressDrawable = electricProgressBarDrawable
            }

            // A null no_car leaves both containers as they were; true shows only the empty-state
            // container and false shows only the dashboard.
            uiCarModel.no_car.value?.let {
                binding.containerNoCar.visibility =
                    if (it) View.VISIBLE else View.GONE
                binding.carDashboardContainer.visibility =
                    if (!it) View.VISIBLE else View.GONE
            }

            uiCarModel.carImagePath.value?.let {
                binding.carImage.loadImage(it)
            }
            binding.progressBarRefresh.binUiState(uiCarModel.isRefreshing)

            //Custom Progress bar drawable for fuel

            binding.progressBarFuel.progressDrawable = fuelProgressBarDrawable

            binding.progressBarFuel.bindUiState(uiCarModel.fuelProgressLevel)
            binding.progressBarElectric.bindUiState(uiCarModel.electricProgressLevel)
            binding.fuelRangeUnit.bindUiState2(uiCarModel.fuelRangeUnit)
            binding.fuelRange.bindUiState(uiCarModel.fuelRange)
            binding.electricRangeUnit.bindUiState2(uiCarModel.electricRangeUnit)
            binding.electricRange.bindUiState(uiCarModel.electricRange)
            // The icon is chosen by car type, but visibility still follows the availability of
            // imageElectricBattery.
            binding.imageElectricBattery.bindUiState(
                uiCarModel.imageElectricBattery,
                if(uiCarModel.isO2XCar.value == true) R.drawable.ic_battery else R.drawable.ic_battery_small,
            )
            binding.imageFuelBattery.bindUiState(uiCarModel.imageFuelBattery, R.drawable.ic_fuel_battery_small)
            binding.imageHydrogenBattery.bindUiState(uiCarModel.imageHydrogenBattery, R.drawable.ic_hydrogen_battery_small)
            // Visibility follows the availability of isPlugged, while the icon depends on its
            // value: null or false gives the unplugged icon.
            binding.imagePlugged.bindUiState(
                uiCarModel.isPlugged,
                if (uiCarModel.isPlugged.value == true) R.drawable.ic_plugged_small
                else R.drawable.ic_unplugged_small
            )
            // Visibility comes from halo, but the green or light halo is picked from isCharging, a
            // different state.
            binding.imageHalo.bindUiState(
                uiCarModel.halo,
                if (uiCarModel.isCharging.value == true) R.drawable.add_car_halo_lev_green
                else R.drawable.add_car_halo_lev_light
            )
            binding.lastUpdateText.bindUiState3(uiCarModel.lastUpdate)
            // Runs for every car that is not on order; for non-O2X cars the last block of bindO2X
            // hides the O2X-only views again.
            bindO2X(uiCarModel)
        }
    }

    /**
     * Method bind`s o2x ui depends on event from vm
     */
    private fun bindO2X(uiCarModel: UiCarModel) {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment bindO2X method called = $uiCarModel")
        binding.tvConnectToMyAmi.bindUiState4(uiCarModel.isO2XFirstUse)
        binding.tvAmiOdometerRange.bindUiState(uiCarModel.odometerRange)
        binding.tvAmiOdometerUnit.bindUiState2(uiCarModel.odometerRangeUnit)
        // A null connection state counts as disconnected, which re-enables the tap that starts the
        // connect flow.
        binding.cardO2xPlayBluetooth.isActivated = uiCarModel.isConnected.value ?: false
        binding.cardO2xPlayBluetooth.visibility =
            if (uiCarModel.isO2XFirstUse.value == true) View.GONE else View.VISIBLE
        // When not charging, both the title and the value are hidden; when charging, the value
        // follows its own availability through bindUiState2.
        if (uiCarModel.isCharging.value == true) {
            binding.amiChargeEstimatedTitle.visibility = View.VISIBLE
            binding.amiChargeEstimatedValue.bindUiState2(uiCarModel.o2xChargeEstimated)
        } else {
            binding.amiChargeEstimatedTitle.visibility = View.GONE
            binding.amiChargeEstimatedValue.visibility = View.GONE
        }
        // The drive-mode card needs both an O2X car and the smartphone-station feature. On first
        // use it shows the full text button, otherwise only the compact icon.
        if (uiCarModel.isO2XCar.value == true && baseFragmentViewModel.isSmartPhoneStationEnabled()) {
            binding.cardViewDriveMode.bindUiState(uiCarModel.isO2XCar)
            if (uiCarModel.isO2XFirstUse.value == true) {
                binding.tvO2xSwitchMode.bindUiState4(uiCarModel.isO2XFirstUse)
                binding.ivO2xSwitchModeCompact.visibility = View.GONE

            } else {
                binding.tvO2xSwitchMode.visibility = View.GONE
                binding.ivO2xSwitchModeCompact.visibility = View.VISIBLE
            }
        } else {
            binding.cardViewDriveMode.visibility = View.GONE
        }
        // The alert list holds alert codes as strings; a single code is turned into a resource
        // name in getTextFromAlerts.
        val isMultiAlerts = uiCarModel.alerts.value
        // The banner is shown only when the state is available and the list is non-empty, but its
        // text is refreshed whenever the list is non-empty. An empty list keeps the previous text
        // in a hidden view.
        binding.o2xAlerts.visibility =
            if (uiCarModel.alerts.isAvailable && isMultiAlerts?.isNotEmpty() == true) View.VISIBLE else View.GONE
        if (isMultiAlerts.orEmpty().isNotEmpty()) {
            binding.o2xAlertsText.text = getTextFromAlerts(isMultiAlerts!!)
        }
        // Find-station is hidden on first use, while charging, or when no charge locator is
        // available, and shown in every other case.
        if (uiCarModel.isO2XFirstUse.value == true || uiCarModel.isCharging.value == true || !baseFragmentViewModel.isChargeLocatorAvailable()) {
            binding.tvAmiFindStation.visibility = View.GONE
            binding.imageAmiFindStation.visibility = View.GONE
        } else {
            binding.tvAmiFindStation.visibility = View.VISIBLE
            binding.imageAmiFindStation.visibility = View.VISIBLE
        }

        // Each bind with a connected car re-arms the inactivity popup flag, which onO2xInactivity
        // clears after showing it once, and asks OneTimeWorkManager to schedule the AMI
        // notification again.
        if (uiCarModel.isConnected.value == true) {
            baseFragmentViewModel.setShowO2xInactivity(true)
            setNextDelay()
        }

        // Runs last so it overrides every visibility set earlier in this method for non-O2X cars;
        // amiChargeEstimatedValue is not included in this list.
        if (uiCarModel.isO2XCar.value != true) {
            binding.cardO2xPlayBluetooth.visibility = View.GONE
            binding.tvAmiFindStation.visibility = View.GONE
            binding.imageAmiFindStation.visibility = View.GONE
            binding.cardViewDriveMode.visibility = View.GONE
            binding.amiChargeEstimatedTitle.visibility = View.GONE
        }
    }

    private fun bindViewCarInOrder(order: OrderBOMyM?, imagePath: String?) {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment bindViewCarInOrder method called ")
        binding.layoutOrderProgress.root.visibility = View.VISIBLE
        binding.carDashboardContainer.visibility = View.GONE
        // Without an image path the halo image keeps whatever visibility and picture it had
        // before.
        imagePath?.let {
            binding.layoutOrderProgress.imgOrderCarHalo.visibility = View.VISIBLE
            binding.layoutOrderProgress.imgOrderCarHalo.loadImage(it)
        }

        order?.availableSteps?.let {
            val availableSteps = it.size
            binding.layoutOrderProgress.lytBtnOrder.visibility = View.VISIBLE
            // The step count picks the label: 7 or more available steps shows the waiting text,
            // and 0 to 6 steps shows the in-progress text. A null order or null step list hides
            // the button.
            if (availableSteps > 6) {
                binding.layoutOrderProgress.lytBtnOrder.text = getString(R.string.Dashboard_CommandWaiting)
            } else {
                binding.layoutOrderProgress.lytBtnOrder.text = getString(R.string.Dashboard_CommandInProgress)
            }
        } ?: run {
            binding.layoutOrderProgress.lytBtnOrder.visibility = View.GONE
        }
    }

    /**
     *  Method handles events from vm and start action!
     */
    private fun onO2xEvent(event: O2XEvent) {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment onO2xEvent method called event = $event")
        // Only CANT_CHARGE is acted on; every other event is only logged.
        if (event == O2XEvent.CANT_CHARGE) {
            // The dialog shows only if more than 60,000 ms have passed since the last dismissal.
            // For example, a dismissal 45 s ago gives 45,000, which is not above 60,000, so the
            // event is skipped.
            if (Date().time - (lastTimeDismissed?.time ?: 0L) > 60 * 1000) {
                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        pageName = "O2X_HOME_POP_IN_IMPOSSIBLE_LOADING",
                        eventCategory = "HOME"
                    )
                )
                InfoAndActionDialogFragment.newInstance(
                    getString(R.string.O2C_ImpossibleCharging_Title),
                    R.style.DongleConnectionSuccessTitle,
                    false,
                    getString(R.string.O2C_ImpossibleCharging_Description),
                    R.style.styleTextInfoRiO2C,
                    null,
                    null,
                    getString(R.string.Common_Close),
                    null,
                    false,
                    null
                ).setTwoActionListener { dialog, _ ->
                    dialog.dismiss()
                    // Only the close button records the time; any other way of closing the dialog
                    // leaves the previous timestamp in place.
                    lastTimeDismissed = Date()
                }.let { showDialog(it) }
            }
        }
    }

    /**
     * Sends the ami inactivity event and shows dialog
     */
    private fun onO2xInactivity(inactive: Boolean) {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment onO2xInactivity method called ")
        // The view-model flag makes the popup show once per connection: it is cleared below and
        // set again by bindO2X when the car is bound as connected.
        val show = baseFragmentViewModel.showO2xInactivity()
        if (inactive && show) {
            MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment inactive && show  ")
            baseFragmentViewModel.pushOpenScreenEvent(TaggingData(pageName = "O2X_HOME_POP_IN_AMI_INACTIVITY"))
            // Cleared before the dialog is built, so a later inactive emission does not queue a
            // second popup even if showing this one fails.
            baseFragmentViewModel.setShowO2xInactivity(false)
            // Any exception while building or showing the dialog is logged rather than propagated
            // to the observer.
            try {

                showInfoDialog(
                    true,
                    getString(R.string.O2C_InactivityPopupTitle),
                    String.format(
                        getString(R.string.O2C_InactivityPopupText),
                        getString(R.string.O2C_DongleName)
                    ),
                    false,
                    getString(android.R.string.ok)
                )
            } catch (e: Exception) {
                MyMLogger.e(e, e.message)
            }
        }
    }

    /**
     * Shows default o2x error
     */
    private fun onO2xError(errorCode: Int) {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment onO2xError method called errorCode =  $errorCode")
        when (errorCode) {
            // Code 2341 gets a dialog with the Bluetooth-or-GPS activation text and a single close
            // button; setOneActionListener(null) leaves the first action without a listener.
            2341 -> {
                InfoAndActionDialogFragment.newInstance(
                    getString(R.string.O2C_Connection_Failure),
                    R.style.DongleConnectionSuccessTitle,
                    false,
                    getString(R.string.O2C_AND_ActivateBluetoothOrGPS),
                    R.style.styleTextInfoRiO2C,
                    null,
                    null,
                    getString(R.string.Common_Close),
                    null,
                    false,
                    null
                ).setOneActionListener(null).setTwoActionListener { dialog, _ ->
                    dialog.dismiss()
                }.let { showDialog(it) }

            }

            // Code 9999 is only logged and shows no dialog.
            9999 -> {
                MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment onO2xError method called errorCode =  $errorCode")
            }

            else -> {
                // Every other code shows the generic failure dialog. "More" reopens dongle
                // activation, and "Contact us" dials the help number only when it is non-empty;
                // both actions push tagging.
                InfoAndActionDialogFragment.newInstance(
                    getString(R.string.O2C_Connection_Failure),
                    R.style.DongleConnectionSuccessTitle,
                    false,
                    getString(R.string.O2C_Connection_Failure_Text),
                    R.style.styleTextInfoRiO2C,
                    getString(R.string.Common_More),
                    null,
                    getString(R.string.Common_ContactUs),
                    null,
                    false,
                    null
                ).setOneActionListener { dialog, _ ->
                    dialog.dismiss()
                    val intent = Intent(activity, ActivateDongleActivity::class.java).apply {
                        putExtra("EXTRA_KEY", "DONGLE_ALREADY_DISCOVER")
                    }
                    startActivity(intent)
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            eventCategory = "HOME_O2X_POP_IN_FAILED_CNX",
                            eventAction = "CLICK_O2X_BUTTON",
                            eventLabel = "OPEN_O2X_CLICK_LEARN_MORE"
                        )
                    )
                }.setTwoActionListener { dialog, _ ->
                    dialog.dismiss()
                    // An empty help number skips the call, but the contact-us tagging event is
                    // still pushed.
                    val telephone = baseFragmentViewModel.customerHelpTel()
                    if (telephone.isNotEmpty()) {
                        phoneUtils.callNumber(telephone)
                    }
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            eventCategory = "HOME_O2X_POP_IN_FAILED_CNX",
                            eventAction = "CLICK_O2X_BUTTON",
                            eventLabel = "OPEN_O2X_CLICK_CONTACT_US"
                        )
                    )
                }.let { showDialog(it) }
            }
        }
    }

    /**
     * Method set`s next delay
     */
    private fun setNextDelay() {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment setNextDelay  method called   ")
        OneTimeWorkManager.scheduleAMINotification(
            requireContext(),
            selectedCarVin,
            2419200000L // 28 days
        )
    }

    @SuppressLint("SetTextI18n")
    private fun TextView.bindUiState3(uiState: UiState<Date?>, defValue: String = "__") {
        run {
            if (uiState.isAvailable) {
                visibility = View.VISIBLE
                text = uiState.value?.let {
                    // The same timestamp is formatted twice, once with FORMAT_SHOW_YEAR for the
                    // date part and once with FORMAT_SHOW_TIME for the clock part, and both fill
                    // the Common_Last_State_Date placeholders. A null date shows defValue.
                    getString(
                        R.string.Common_Last_State_Date,
                        DateUtils.formatDateTime(
                            context,
                            it.time,
                            DateUtils.FORMAT_SHOW_YEAR
                        ),
                        DateUtils.formatDateTime(context, it.time, DateUtils.FORMAT_SHOW_TIME)
                    )
                } ?: defValue
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     *  Returns text by amount and param
     */
    @SuppressLint("DiscouragedApi", "StringFormatInvalid")
    private fun getTextFromAlerts(listOfAlerts: List<String>): String {
        // Needs a non-empty list; bindO2X calls it only after checking that.
        var buildNotificationText = ""
        if (listOfAlerts.size > 1) {
            // With two or more alerts only the count is shown, for example "3" for a list of three
            // codes.
            buildNotificationText = getString(R.string.Home_Alerts_Multiple,listOfAlerts.size.toString())
        }else {
            // A single code must parse as an integer and is zero-padded to three digits, so "7"
            // becomes "007" and the lookup name becomes O2C_ShortAlertVehicle_007. A name with no
            // matching resource gives an empty string.
            val code = String.format("%03d", listOfAlerts[0].toInt())
            buildNotificationText =  uiUtils.getStringResourceByName("O2C_ShortAlertVehicle_$code").orEmpty()
        }
        return buildNotificationText
    }

    private fun onFindStationClicked() {
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                eventCategory = "HOME_O2X_ASSOCIATE",
                eventAction = "CLICK_O2X_BUTTON",
                eventLabel = "OPEN_O2X_CLICK_FIND_TERMINAL"
            )
        )
        // Returns after tagging when there is no charge locator or it has no package name, so the
        // click is still counted.
        val chargeLocator = baseFragmentViewModel.getChargeLocator()?.packageName ?: return
        // An installed app is started through its launcher intent; otherwise the onboarding dialog
        // is shown.
        if (appUtils.isApplicationInstalled(chargeLocator)) {
            val chargeLocatorIntent = requireContext().packageManager.getLaunchIntentForPackage(chargeLocator)
            startActivity(chargeLocatorIntent)
        } else {
            ChargeLocatorServiceOnBoardingDialogFragment().show(
                parentFragmentManager, "ChargeLocatorServiceOnBoardingDialogFragment"
            )
        }
    }

    private fun activateLocation() {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment activateLocation  method called   ")
        // The request is built only to ask the settings client whether high-accuracy location is
        // possible; no location updates are requested from it, so the 10 s and 5 s intervals only
        // describe the needed settings.
        val locationRequest = LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(requireActivity())
        val task = client.checkLocationSettings(builder.build())
        // Settings already sufficient: go straight to the Bluetooth permission step.
        task.addOnSuccessListener {
            MyMLogger.d(" Location permissions allowed on first attempt")
            checkBluetoothPermission()
        }
        // A resolvable failure opens the system dialog to turn location on, and its answer arrives
        // in resolutionForLocalizationResult. Failures that cannot be resolved end the flow with
        // no further action.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    MyMLogger.d(" throw exception location permission")
                    val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution).build()
                    resolutionForLocalizationResult.launch(intentSenderRequest)
                } catch (sendEx: IntentSender.SendIntentException) {
                }
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, because
     * activity-result launchers have to be registered before the fragment is started.
     */
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            when {
                // Both fine and coarse location must be granted; granting only approximate
                // location ends the flow with a log entry.
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) &&
                        permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                    MyMLogger.d(LogCategory.UX,  " Permission Fine location and Coarse Location Granted ")
                    activateLocation()
                }

                else -> {
                    MyMLogger.e(LogCategory.UX, " Permission Fine location and Coarse Location Denied ")
                }
            }
        }

    /**
     * Receives the user's answer to the location-settings dialog started in activateLocation; any
     * result other than RESULT_OK stops the chain.
     */
    private val resolutionForLocalizationResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Localisation activé par l’utilisateur
                checkBluetoothPermission()
            } else {
                MyMLogger.e(LogCategory.UX, "cannot determine location ")
            }
        }

    private fun checkLocationPermission() {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment checkLocationPermission  method called   ")
        MyMLogger.d(LogCategory.UX, " Requesting Location permissions")
        // The rationale dialog is shown if either location permission is missing, and the system
        // request for both starts only from its OK button. With both already granted it goes
        // straight to the settings check.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            showConfirmDialog(
                message =getString(R.string.Permission_Location_FindMyCar, getString(R.string.app_name)),
                positive = getString(R.string.Common_Ok),
                negative = "",
                positiveClickListener = {
                    locationPermissionRequest.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    )
                }
            )

        } else {
            activateLocation()
        }
    }

    /**
     * Method activate`s bluetooth and start o2x service!!
     */
    private fun activateBluetooth() {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment activateBluetooth  method called   ")
        val bluetoothManager =
            requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // An enabled adapter starts the O2X service at once; a disabled one first goes through the
        // system enable prompt, and bluetoothEnableResultLauncher continues from there.
        val bluetoothAdapter = bluetoothManager.adapter
        if (!bluetoothAdapter.isEnabled) {
            MyMLogger.d(LogComponentName.O2X, "  Requesting Bluetooth activation")
            val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            bluetoothEnableResultLauncher.launch(enableIntent)
        } else {
            MyMLogger.d(LogCategory.UX, " Bluetooth is enabled")
            baseFragmentViewModel.startO2xService()
        }
    }


    private fun checkBluetoothPermission() {
        MyMLogger.d("Check Bluetooth permissions")
        // With permission already held, Bluetooth is activated directly. Otherwise the helper
        // requests it, a grant continues to activateBluetooth, and a denial hands over to
        // askBluetoothPermissionOnDenied.
        if (BluetoothPermissionHelper.hasBluetoothPermission(context, true)) {
            activateBluetooth()
        } else {
            BluetoothPermissionHelper.requestBluetoothPermissions(
                activity = activity as Activity,
                rationaleExplanationMessage = getString(R.string.ConnectSmartphoneBluetooth_text),
                callback = object : RequestPermissionCallback {
                    override fun onPermissionGranted(requestCode: Int, permissions: List<String>) {
                        MyMLogger.i("Bluetooth connection to nearby devices permission granted")
                        activateBluetooth()
                    }

                    override fun onPermissionDenied(requestCode: Int, permissions: List<String>) {
                        MyMLogger.i("Bluetooth connection to nearby devices permission denied")
                        BluetoothPermissionHelper.askBluetoothPermissionOnDenied(activity as Activity)
                    }
                }
            )
        }
    }

    /**
     * Last link of the connect chain: only RESULT_OK starts the service, so refusing the enable
     * prompt ends the flow.
     */
    private val bluetoothEnableResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            MyMLogger.d(LogCategory.UX, " bluetoothEnableResultLauncher result --> $result")
            if (result.resultCode == Activity.RESULT_OK) {
                MyMLogger.d(LogCategory.UX, " Bluetooth activated launch service ")
                baseFragmentViewModel.startO2xService()
            }
        }

    /**
     * Method calls viewModel trigger
     */
    private fun onClickRefreshButton() {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment onClickRefreshButton  method called   ")
        // The refresh runs only when the button is not already refreshing and the activity is
        // attached and holds the exact-alarm permission; otherwise the tap does nothing.
        if (binding.progressBarRefresh.currentRefreshState != RefreshButtonState.REFRESHING &&
                activity?.let { it.hasScheduleExactAlarmPermission() } == true
            ) {
            baseFragmentViewModel.onRefreshClicked()
        }
    }

    /**
     * Method set refresh state ui
     */
    private fun setRefreshing(refreshingState: RefreshButtonState) {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment setRefreshing  method called   ")
        MyMLogger.i("HOMEPAGE refreshingState : $refreshingState")
        binding.progressBarRefresh.setRefreshState(refreshingState)
        // OK and ERROR are shown for 3 s and then reset to DEFAULT. The reset goes through
        // _binding so it is skipped when the view has been destroyed before the delay ends.
        if (refreshingState == RefreshButtonState.OK || refreshingState == RefreshButtonState.ERROR) {
            Handler(Looper.getMainLooper()).postDelayed({
                _binding?.progressBarRefresh?.setRefreshState(RefreshButtonState.DEFAULT)
            }, 3000)
        }
    }

    /**
     * Method set`s styles to programmatically
     */
    private fun setO2XStyle(uiCarModel: UiCarModel) {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment setO2XStyle  method called   ")
        // resources.getColor with a null theme resolves the plain colour resource without theme
        // attributes.
        binding.lastUpdateText.setTextColor(
            resources.getColor(
                R.color.o2x_text_color,
                null
            )
        )
        binding.carDashboardContainer.setBackgroundColor(
            resources.getColor(
                R.color.colorCloudyBlueO2C,
                null
            )
        )
        binding.electricRange.setTextColor(
            resources.getColor(
                R.color.o2x_text_color,
                null
            )
        )
        binding.electricRangeUnit.setTextColor(
            resources.getColor(
                R.color.o2x_text_color,
                null
            )
        )
        binding.carImage.style(R.style.car_image_style_ami)
        // The last-update text is placed between the Bluetooth card and the drive-mode card.
        // Changed layout params take effect only once assigned back to the view.
        val lastUpdateTextParams =
            binding.lastUpdateText.layoutParams as RelativeLayout.LayoutParams
        lastUpdateTextParams.run {
            addRule(RelativeLayout.START_OF, binding.cardViewDriveMode.id)
            addRule(
                RelativeLayout.END_OF,
                binding.cardO2xPlayBluetooth.id
            )

        }
        binding.lastUpdateText.layoutParams = lastUpdateTextParams
        val cardViewDriveModeParams =
            binding.cardViewDriveMode.layoutParams as RelativeLayout.LayoutParams
        // On first use the drive-mode card is no longer pinned to the parent's end edge; otherwise
        // it is aligned to the end with RelativeLayout.TRUE.
        if (uiCarModel.isO2XFirstUse.value == true) {
            cardViewDriveModeParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
        } else {
            cardViewDriveModeParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        }

        binding.cardViewDriveMode.layoutParams = cardViewDriveModeParams
    }

    /**
     * Method set`s default styles
     */
    private fun setDefaultStyle() {
        MyMLogger.d(LogCategory.UX, "Car Dashboard Fragment setDefaultStyle  method called   ")
        binding.carDashboardContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.car_dashboard_background
            )
        )
        // Text appearances reset text colour, size and style, which undoes the O2X text colours
        // set by setO2XStyle.
        binding.lastUpdateText.setTextAppearance(R.style.car_dashboard_update_date_text)
        binding.electricRange.setTextAppearance(R.style.car_dashboard_electric_range_text)
        binding.electricRangeUnit.setTextAppearance(R.style.car_dashboard_electric_range_unit_text)
        binding.carImage.style(R.style.car_image_style)
        val params = binding.lastUpdateText.layoutParams as RelativeLayout.LayoutParams
        // In the default layout the last-update text ends before the refresh button instead of
        // sitting between the O2X cards.
        params.addRule(RelativeLayout.START_OF, binding.progressBarRefresh.id)
        binding.lastUpdateText.layoutParams = params
    }

    /**
     * A null refresh state leaves the button's current state unchanged, and an unavailable state
     * keeps its space but makes it INVISIBLE.
     */
    private fun RefreshButtonView.binUiState(uiState: UiState<RefreshButtonState?>) {
        run {
            if (uiState.isAvailable) {
                visibility = View.VISIBLE
                val newRefreshState = uiState.value
                if (newRefreshState != null) {
                    setRefreshState(newRefreshState)
                }
            } else {
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Fixing max at 100 makes the value a percentage, for example 37 fills 37 of 100. A null value
     * draws an empty bar.
     */
    private fun ProgressBar.bindUiState(uiState: UiState<Int?>) {
        run {
            if (uiState.isAvailable) {
                max = 100
                visibility = View.VISIBLE
                progress = uiState.value ?: 0
            } else {
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the number as plain text with no formatting, or defValue when it is null; an
     * unavailable state keeps the view's space but makes it INVISIBLE.
     */
    private fun TextView.bindUiState(uiState: UiState<Int?>, defValue: String = "__") {
        run {
            if (uiState.isAvailable) {
                visibility = View.VISIBLE
                text = uiState.value?.toString() ?: defValue
            } else {
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Same rules as the Int variant: a null string shows defValue and an unavailable state makes
     * the view INVISIBLE.
     */
    private fun TextView.bindUiState2(uiState: UiState<String?>, defValue: String = "__") {
        run {
            if (uiState.isAvailable) {
                visibility = View.VISIBLE
                text = uiState.value ?: defValue
            } else {
                visibility = View.INVISIBLE
            }
        }
    }


    /**
     * The Boolean value is ignored. Only availability decides visibility, and the drawable always
     * comes from resId, which callers pick from related values.
     */
    private fun ImageView.bindUiState(uiState: UiState<Boolean?>, resId: Int) {
        let { image ->
            if (uiState.isAvailable) {
                image.visibility = View.VISIBLE
                image.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        resId
                    )
                )
            } else {
                image.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only availability matters: available makes the view VISIBLE, anything else GONE, whatever
     * the Boolean value is.
     */
    private fun TextView.bindUiState4(uiState: UiState<Boolean?>) {
        run {
            if (uiState.isAvailable) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Same availability-only rule for cards: the Boolean value is ignored, and an unavailable
     * state removes the card from layout with GONE.
     */
    private fun CardView.bindUiState(uiState: UiState<Boolean?>) {
        run {
            if (uiState.isAvailable) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }
}
