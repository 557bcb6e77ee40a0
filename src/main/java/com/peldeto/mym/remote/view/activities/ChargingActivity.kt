/*
 * Shows and controls an electric vehicle's charge state on one screen. The view model's
 * remoteVehicleInfo LiveData drives updateUi, which first disables the switch and then fills the
 * last update date, range, battery level, plug icon, charge mode, deferred schedule time,
 * remaining time and speed through the small setters below. User input goes the other way: the
 * charging switch and the time picker call switchCharge and setChargingTime on the view model, and
 * both do so only after hasScheduleExactAlarmPermission returns true. On every resume a screen
 * event is pushed, and the optional charge locator button, its click target and a one-time
 * onboarding dialog are set up.
 */
package com.peldeto.mym.remote.view.activities

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.base.domain.entities.TaggingData
import com.base.features.remote.model.RemoteChargingMode
import com.base.features.remote.model.RemoteChargingState
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.utils.get12HoursFormat
import com.base.utils.getHoursFromPeriod
import com.base.utils.getMinutesFromPeriod
import com.base.utils.getTimeInSecondFromPeriod
import com.base.utils.hasScheduleExactAlarmPermission
import com.base.utils.AppUtils
import com.base.view.dialogs.NotificationView
import com.base.view.fragments.BaseBottomSheetDialogFragment
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.dialog.ChargeLocatorServiceOnBoardingDialogFragment
import com.peldeto.mym.remote.databinding.ActivityChargingBinding
import com.peldeto.mym.remote.framework.di.vmRemoteModules
import com.peldeto.mym.remote.view.fragments.ChargingTipsFragment
import com.peldeto.mym.remote.view.viewmodel.ChargingActivityViewModel
import com.peldeto.mym.remote.view.viewmodel.ChargingTipsFragmentViewModel
import com.peldeto.mym.view.TimePickerDialogFragment
import com.peldeto.mym.view.listener.SwitchCompatTouchListener
import org.koin.android.ext.android.inject
import org.koin.core.module.Module
import java.util.Date
import java.util.Locale

/**
 * The view model class is passed to RemoteActivity as a KClass, and the baseViewModel used
 * throughout is typed as ChargingActivityViewModel by this generic argument.
 */
class ChargingActivity :
    RemoteActivity<ChargingActivityViewModel>(
        ChargingActivityViewModel::class
    ) {

    companion object {
        /**
         * Battery Time in second for over 10H30min (10H30min * 60 * 60)
         */
        private const val BATTERY_TIME_10H_30M = 37800
    }

    /**
     * Backing field for binding. It stays null until onCreate inflates the layout, and the binding
     * getter turns any earlier read into an IllegalArgumentException from requireNotNull.
     */
    private var _binding: ActivityChargingBinding? = null
    private val binding
        get() = requireNotNull(_binding)

    /**
     * Toolbar
     */
    private val toolbar: Toolbar by lazy { binding.toolbar as Toolbar }

    /**
     * Holds the charging tips bottom sheet last opened from the info menu item. Each click creates
     * a new sheet and replaces this reference.
     */
    private var bottomSheetComponent: BaseBottomSheetDialogFragment<ChargingTipsFragmentViewModel, ChargingTipsFragment>? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that anything the base setup reaches that reads
        // binding finds it set. Otherwise requireNotNull in the binding getter would throw.
        _binding = ActivityChargingBinding.inflate(layoutInflater, null, false)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // The toolbar comes from the lazy binding lookup, so this must follow inflation and
        // setContentView.
        initToolbar(toolbar, getString(R.string.LEV_Home_Charge))

    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = super.onCreateOptionsMenu(menu)
        // Visibility of the info item follows the view model's charging tips FAQ flag. initViews
        // forces it to true, so whichever of the two runs later wins. The ?. skips the call while
        // the item is null.
        infoMenuItem?.isVisible = baseViewModel.isChargingTipsFaqEnabled()

        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info item's id comes from the remote module's R class, not from the app R imported
        // above.
        if (item.itemId == com.peldeto.mym.remote.R.id.action_info) {
            baseViewModel.pushClickEvent(
                TaggingData(
                    eventSiteContext = "CHARGE_INFORMATION",
                    eventSiteContextPopin = "CLICK_INFORMATION",
                    eventSiteLabel = "OPEN_CHARGING_BOARD"
                )
            )
            MyMLogger.i(
                LogComponentName.REMOTE,
                "Lev Charge - Did click Info Button"
            )
            // Opens the charging tips sheet after the tagging and log calls. The item is still
            // passed to super below, so the base menu handling also receives it.
            handleIconInfoChargingClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initObservers() {
        super.initObservers()
        // Null emissions are ignored, so the screen keeps its last values, or the resetUI
        // placeholders set in initViews, until a non-null vehicle info arrives.
        baseViewModel.remoteVehicleInfo.observe(this) { remoteVehicleInformation ->
            remoteVehicleInformation?.let { updateUi(it) }
        }
    }

    override fun initViews() {
        infoMenuItem?.isVisible = true

        // The switch reacts through a touch listener and passes checked inverted to switchCharge.
        // Elsewhere the switch is checked exactly when isImmediateCharging is false.
        binding.chargingSwitch.setOnTouchListener(SwitchCompatTouchListener(binding.chargingSwitch) { checked ->
            if (hasScheduleExactAlarmPermission()) {
                baseViewModel.pushClickEvent(
                    TaggingData(
                        eventSiteContext = "HOME_REMOTELEV_CHARGE",
                        eventSiteContextPopin = "CLICK_CHARGE_OPTION",
                        eventSiteLabel = if (checked) "ACTIVATE_REMOTE_CHARGE" else "ACTIVATE_INSTANT_CHARGE"
                    )
                )
                MyMLogger.i(
                    LogComponentName.REMOTE,
                    "Lev Charge - Did change Charge Switch state : ${if (checked) "ON" else "OFF"}"
                )
                baseViewModel.switchCharge(checked.not())
            }
        })

        // Set Onclick Listener for View Component for Deferred Charge
        val deferredChargeListener = View.OnClickListener {
            // Same permission gate as the switch: without it the picker does not open.
            if (hasScheduleExactAlarmPermission()) {
                MyMLogger.i(
                    LogComponentName.REMOTE,
                    "Lev Charge - Did click on delayed charging schedule"
                )

                // The picker starts from the text currently displayed. Depending on what
                // setDeferredChargeScheduledTime last wrote, that text can be "--:--", a
                // zero-padded time or a 12-hour string.
                TimePickerDialogFragment
                    .newInstance(
                        getString(R.string.Select_Time),
                        binding.deferredChargeScheduleTv.text.toString()
                    )
                    .apply {
                        setOnValidateTimeListener {
                            // Only a time that differs from the displayed text reaches
                            // setChargingTime, so confirming the unchanged value sends no request.
                            if (!it.contentEquals(binding.deferredChargeScheduleTv.text)) {
                                baseViewModel.setChargingTime(it)
                            }
                        }

                    }.show(supportFragmentManager, "dialog-timepicker")
            }
        }



        binding.infoButtonIv.setOnClickListener {
            // Empty title, with the deferred charge explanation as the message.
            showInfoDialog(
                "",
                getString(R.string.DeferedCharge_Info)
            )
        }


        // Configure onClickListener for Dialog View
        binding.deferredChargeScheduleIv.setOnClickListener(deferredChargeListener)
        // The icon and the text share one listener, so both open the same picker.
        binding.deferredChargeScheduleTv.setOnClickListener(deferredChargeListener)

        // Reset charging UI
        resetUI()

    }

    /**
     * Builds a fresh ChargingTipsFragment with the vehicle type under the "carType" argument key
     * and wraps it in a bottom sheet. It then stores that sheet in bottomSheetComponent and shows
     * it, tagged with the fragment's simple class name.
     */
    private fun handleIconInfoChargingClick() {

        val bundle = Bundle().apply {
            putString("carType", baseViewModel.getVehicleType())
        }
        val chargingTipsFragment = ChargingTipsFragment().apply {
            arguments = bundle
        }
        BaseBottomSheetDialogFragment<ChargingTipsFragmentViewModel, ChargingTipsFragment>(chargingTipsFragment)
            .also { bottomSheetComponent = it }
            .show(
                supportFragmentManager,
                chargingTipsFragment.javaClass.simpleName
            )
    }

    //=====================================================
    // UI Setters
    //=====================================================

    private fun updateUi(selectedVehicleInfo: RemoteVehicleInformation?) {
        // Disable Charging for reset screen
        binding.chargingSwitch.isEnabled = false
        // Together with the line above, this starts every update from a disabled switch and
        // isCharging false. Only the INPROGRESS branch turns isCharging back on, and only
        // setChargingSwitchState can re-enable the switch.
        binding.batteryLevel.isCharging = false

        // Each nested block runs only when its value is non-null. A null electricEnergyInformation
        // or chargingInfo leaves the matching views at their previous values.
        selectedVehicleInfo?.apply {
            /**
             * Last State update hour to User
             * <lst_state> <Date HH:mm> Last status
             */
            electricEnergyInformation?.apply {
                setLastState(lastUpdate)

                // Set charging range and charging rate View
                setChargingRange(autonomy)
                // chargingLevel feeds both the rate text, truncated to an integer, and the battery
                // gauge progress.
                setChargingRate(chargingLevel)
                binding.batteryLevel.setProgress(chargingLevel)

                // Set Charger State and charging switch
                chargingInfo?.apply {

                    // set charger state icon
                    binding.chargerPluggedStateIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@ChargingActivity,
                            if (isPlugged) R.drawable.ic_plugged_big else R.drawable.ic_unplugged_big
                        )
                    )

                    // Runs after the plug icon is set, so QUICK mode replaces the plugged or
                    // unplugged icon with the fast one.
                    chargingMode?.let { setChargingMode(it) }
                    // Hours and minutes are formatted space-padded with "%2d:%2d" in the culture
                    // service's locale. For example, 7 h 5 min gives " 7: 5", which
                    // setDeferredChargeScheduledTime trims and re-pads.
                    nextDeferredChargingTime?.apply {

                        // set deferred charge Scheduled Time
                        setDeferredChargeScheduledTime(
                            String.format(
                                CultureConfigurationService(this@ChargingActivity).currentLocale,
                                "%2d:%2d",
                                getHoursFromPeriod(this),
                                getMinutesFromPeriod(this)
                            )
                        )

                        // Charge mode (immediate/deferred), charging switch state and remaining charge time update based on charging state
                        when (chargingState) {
                            // The switch is usable only while charging is in progress, and not in
                            // QUICK mode. isImmediateCharging true leaves it unchecked.
                            RemoteChargingState.INPROGRESS -> {
                                setRemainingChargeDuration(remainingTime)
                                setChargingSpeed(chargingRate)
                                setChargingSwitchState(
                                    isEnabled = chargingMode != RemoteChargingMode.QUICK,
                                    isImmediateCharging = true
                                )
                                // Called after setChargingSwitchState, which already colored the
                                // rate with immediateCharging when enabled, so this later green
                                // wins.
                                setChargingRateColor(R.color.chargingGreen)
                                // This is the only place where batteryLevel.isCharging is turned
                                // on.
                                binding.batteryLevel.isCharging = true
                            }
                            RemoteChargingState.FINISHED -> {
                                setRemainingChargeDuration("")
                                // -1.0 is the no-value input here. setChargingSpeed shows "-" once
                                // the converted speed is at or below zero.
                                setChargingSpeed(-1.0)
                                setChargingSwitchState(
                                    isEnabled = false,
                                    isImmediateCharging = true
                                )
                                setChargingRateColor(R.color.chargingGreen)
                            }
                            // STOPPED is the only state that shows the switch enabled and checked,
                            // meaning deferred, with the rate in blue.
                            RemoteChargingState.STOPPED -> {
                                setRemainingChargeDuration("")
                                setChargingSpeed(-1.0)
                                setChargingSwitchState(
                                    isEnabled = true,
                                    isImmediateCharging = false
                                )
                                setChargingRateColor(R.color.chargingBlue)
                            }
                            // Unknown, disconnected and failed states share the same disabled
                            // placeholder display as FINISHED, but in blue instead of green.
                            RemoteChargingState.UNKNOWN,
                            RemoteChargingState.DISCONNECTED,
                            RemoteChargingState.FAILURE -> {
                                setRemainingChargeDuration("")
                                setChargingSpeed(-1.0)
                                setChargingSwitchState(
                                    isEnabled = false,
                                    isImmediateCharging = true
                                )
                                setChargingRateColor(R.color.chargingBlue)
                            }
                        }

                    } ?: run {
                        // Reached only when nextDeferredChargingTime is null. The chargingState
                        // branch above is then skipped, so the switch stays disabled from the
                        // reset at the top, and speed and remaining time keep their previous text.
                        uiUtils.showToast(
                            @Suppress("HardCodedString")
                            "No Default Next Deferred Charging Date set !!",
                            0
                        )
                        setDeferredChargeScheduledTime(null)
                    }
                }
            }
        }
    }

    /**
     * Puts every value view into its placeholder. -1.0 into the numeric setters gives "-", an
     * empty duration gives the "- " and " -" remaining text, and the switch is disabled and
     * unchecked.
     */
    private fun resetUI() {
        setChargingSwitchState(isEnabled = false, isImmediateCharging = true)
        setChargingRange(-1.0)
        setChargingRate(-1.0)
        setChargingSpeed(-1.0)
        setRemainingChargeDuration("")
        binding.batteryLevel.isCharging = false

        // Remove deferred icon
        binding.deferredChargeDisabledTv.visibility = View.INVISIBLE
        hideNotification()
    }

    /**
     * Provide update to UI on charge mode.
     * Update Texts and charging status icons based on charging type, i-e immediate or deferred.
     */

    private fun setChargingMode(chargingMode: RemoteChargingMode) {
        MyMLogger.i(
            LogComponentName.REMOTE,
            "Lev : setCharging Mode : $chargingMode"
        )
        // Only QUICK disables the deferred schedule. Every other mode clears the station text and
        // re-enables the schedule.
        if (chargingMode == RemoteChargingMode.QUICK) {
            binding.chargerPluggedStateIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_plugged_fast_big
                )
            )
            binding.chargerPluggedStateTv.text =
                getString(R.string.LEV_Charging_Station_Fast)
            deferredChargeEnabled(false) // Deferred schedule gets disabled when car is in Quick charging mode
        } else {
            binding.chargerPluggedStateTv.text = ""
            deferredChargeEnabled(true)
        }
    }
    /*
     *  Set UI according to Deferred charge mode too
     */
    private fun deferredChargeEnabled(enable: Boolean) {
        MyMLogger.i(
            LogComponentName.REMOTE,
            "Lev : deferredChargeEnabled : $enable"
        )
        // This title color can be overwritten later in the same update. setChargingSwitchState
        // with isEnabled false paints deferredChargingTv with the disabled color, and it runs
        // after setChargingMode in updateUi.
        binding.deferredChargingTv.setTextColor(
            ContextCompat.getColor(
                this,
                if (enable) R.color.charge_screen_charge_title_Color else R.color.charge_screen_charge_title_disabled_Color
            )
        )

        // The disabled marker is visible only while deferred charge is disabled. resetUI hides it
        // as well.
        binding.deferredChargeDisabledTv.visibility = if (enable) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Accepts null or an hours:minutes string whose parts may carry padding spaces. A string
     * without a colon throws at timeArray[1], and a non-numeric part throws NumberFormatException
     * from toInt.
     */
    private fun setDeferredChargeScheduledTime(nextDeferredTime: String?) {
        if (nextDeferredTime == null) {
            binding.deferredChargeScheduleTv.text = "--:--"
        } else {
            // Expected input: "HH:mm", possibly space padded
            val timeArray = nextDeferredTime.split(":").toTypedArray()
            // Example: " 7: 5" splits into " 7" and " 5", which trim to 7 and 5 and are re-padded
            // below as "07:05".
            val nextDeferredHours = timeArray[0].trim().toInt()
            val nextDeferredMinutes = timeArray[1].trim().toInt()

            @Suppress("HardCodedString")
            val timeScheduleFormatted = String.format(
                resources.configuration.locales[0],
                "%02d:%02d",
                nextDeferredHours,
                nextDeferredMinutes
            )

            MyMLogger.i(
                LogComponentName.REMOTE,
                "Lev : setDeferredChargeScheduledTime : $timeScheduleFormatted"
            )

            // With the device in 24-hour format, the zero-padded text is shown as is. Otherwise
            // get12HoursFormat converts it, and the last two characters of its result are drawn at
            // 30% size.
            if (DateFormat.is24HourFormat(this)) {
                binding.deferredChargeScheduleTv.text = timeScheduleFormatted
            } else {
                val spannableStringBuilder = SpannableString(
                    get12HoursFormat(timeScheduleFormatted)
                ).also {
                    it.setSpan(
                        RelativeSizeSpan(0.3f),
                        it.length - 2,
                        it.length,
                        0
                    )
                }

                binding.deferredChargeScheduleTv.text = spannableStringBuilder
            }
        }
    }

    /**
     * <lst_state> <Date HH:mm> Last status
     */
    private fun setLastState(lastState: Date?) {
        if (lastState != null) {
            // Date and time are formatted separately with the device's locale settings. The date
            // uses an abbreviated month and includes the year.
            val updateDate: String? =
                DateUtils.formatDateTime(
                    this,
                    lastState.time,
                    DateUtils.FORMAT_SHOW_DATE
                            or DateUtils.FORMAT_ABBREV_MONTH
                            or DateUtils.FORMAT_SHOW_YEAR
                )
            val updateTime: String? =
                DateUtils.formatDateTime(
                    this,
                    lastState.time,
                    DateUtils.FORMAT_SHOW_TIME
                            or DateUtils.FORMAT_ABBREV_TIME
                )

            // Both parts fill the Common_Last_State_Date pattern. The "-" fallback only covers a
            // null date string.
            binding.lastStateDateTv.text =
                if (updateDate == null) "-" else String.format(
                    getString(R.string.Common_Last_State_Date),
                    updateDate, updateTime
                )
            binding.lastStateDateTv.visibility = View.VISIBLE
        } else {
            // A missing date still makes the field visible, showing "-".
            binding.lastStateDateTv.text = "-"
            binding.lastStateDateTv.visibility = View.VISIBLE
        }
    }

    /**
     * Sets checked, enabled and clickable together, then colors the track, titles and thumb.
     * Checked means deferred: isImmediateCharging true leaves the switch unchecked.
     */
    private fun setChargingSwitchState(isEnabled: Boolean, isImmediateCharging: Boolean) {

        binding.chargingSwitch.isChecked = !isImmediateCharging

        binding.chargingSwitch.isEnabled = isEnabled
        binding.chargingSwitch.isClickable = isEnabled

        if (isEnabled) {
            val enabledColor = ContextCompat.getColor(
                this,
                if (isImmediateCharging) R.color.immediateCharging else R.color.deferredCharging
            )
            // When enabled, the rate text takes the same immediate or deferred color as the track.
            // The callers in updateUi overwrite it right afterwards with green or blue.
            setChargingRateColor(if (!isImmediateCharging) R.color.deferredCharging else R.color.immediateCharging)
            binding.chargingSwitch.trackDrawable.setColorFilter(
                enabledColor,
                PorterDuff.Mode.SRC_IN
            )
            binding.immediateChargingTv.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.charge_screen_charge_title_Color
                )
            )
        } else {
            // When disabled, the track gets disabledColor and both mode titles get the disabled
            // title color. When enabled, only immediateChargingTv is restored, so
            // deferredChargingTv keeps the color deferredChargeEnabled gave it.
            binding.chargingSwitch.trackDrawable.setColorFilter(
                ContextCompat.getColor(this, R.color.disabledColor),
                PorterDuff.Mode.SRC_IN
            )
            binding.immediateChargingTv.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.charge_screen_charge_title_disabled_Color
                )
            )
            binding.deferredChargingTv.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.charge_screen_charge_title_disabled_Color
                )
            )
        }

        // The thumb gets the same color whether the switch is enabled or not.
        binding.chargingSwitch.thumbDrawable.setColorFilter(
            ContextCompat.getColor(this, R.color.chargingSwitchThumbColor),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * The rate value and its unit label always share one color.
     */
    private fun setChargingRateColor(colorId: Int) {
        binding.chargingStateRateTv.setTextColor(
            ContextCompat.getColor(
                this,
                colorId
            )
        )
        binding.chargingStateRateUnitTv.setTextColor(
            ContextCompat.getColor(
                this,
                colorId
            )
        )
    }

    private fun setChargingRange(range: Double) {
        // For vehicle type "HK0", both range views are set GONE and the range value is not used.
        if (baseViewModel.getVehicleType() == "HK0") {
            binding.chargingStateRangeUnitTv.visibility = View.GONE
            binding.chargingStateRangeTv.visibility = View.GONE
        } else {
            binding.chargingStateRangeUnitTv.text = (unitService.getDistanceUnit())
            // Negative input, such as resetUI's -1.0, shows "-". Otherwise the view model converts
            // the distance and the result is truncated, so a converted 123.9 shows 123.
            if (range < 0) {
                binding.chargingStateRangeTv.text = "-"
            } else {
                binding.chargingStateRangeTv.text =
                    baseViewModel.convertDistance(range.toFloat()).toInt().toString()
            }
        }
    }

    private fun setChargingRate(rate: Double) {
        // Negative rates show "-". Other rates are truncated toward zero, so 87.6 shows 87.
        binding.chargingStateRateTv.text =
            if (rate < 0) "-" else rate.toInt().toString()
    }

    private fun setChargingSpeed(chargingSpeed: Double) {
        val chargingSpeedFormatted =
            if (unitService.getDistanceUnit() == getString(R.string.Common_Distance_Mi)) {
                R.string.LEV_Charging_Speed_In_Mi
            } else {
                R.string.LEV_Charging_Speed_In_Km
            }
        val speed = baseViewModel.convertDistance(chargingSpeed.toFloat())
        binding.chargingSpeedTv.text = when {
            // A converted speed at or below zero, including zero itself, shows "-" inside the
            // chosen template. A positive speed is truncated to an integer.
            speed <= 0.0 -> getString(chargingSpeedFormatted, "-")
            else -> getString(
                chargingSpeedFormatted,
                (speed).toInt().toString()
            )
        }

        binding.chargingSpeedTv.visibility = View.VISIBLE
    }

    private fun setRemainingChargeDuration(remainingChargeDuration: String) {
        val remainingDuration = when {
            // Blank input, used by resetUI and by every state except INPROGRESS, fills the
            // template with "- " and " -".
            remainingChargeDuration.isBlank() -> {
                getString(R.string.LEV_Charging_Remaining_Time, "- ", " -")
            }

            // 37800 s or more is capped at the fixed "> 10" hours and "30" minutes text. For
            // example, 11 h 0 min is 39600 s and shows that cap.
            getTimeInSecondFromPeriod(remainingChargeDuration) >= BATTERY_TIME_10H_30M -> {
                getString(
                    R.string.LEV_Charging_Remaining_Time,
                    "> 10",
                    "30"
                )
            }
            else -> {
                // Below the cap, hours go in unpadded and minutes zero-padded, so 2 h 5 min gives
                // "2" and "05".
                val remainingTimeHours = getHoursFromPeriod(remainingChargeDuration)
                val remainingTimeMinutes = getMinutesFromPeriod(remainingChargeDuration)

                @Suppress("HardCodedString")
                getString(
                    R.string.LEV_Charging_Remaining_Time,
                    remainingTimeHours.toString(),
                    String.format(Locale.getDefault(), "%02d", remainingTimeMinutes)
                )
            }
        }
        binding.remainingChargeDurationTv.text = remainingDuration
        binding.remainingChargeDurationTv.visibility = View.VISIBLE
    }

    //=====================================================
    // CHARGING LOCATOR SERVICE
    //=====================================================

    override fun onResume() {
        super.onResume()
        // Pushed on every resume, not only on the first open.
        baseViewModel.pushOpenScreenEvent(
            TaggingData(
                "HOME_REMOTELEV_CHARGE",
                "HOME_CHARGE_PRIVACY"
            )
        )
        // Rechecked on every resume, so the locator button, its click target and the install check
        // follow the current service data.
        showChargeLocationServiceIfAvailable()
    }

    private fun showChargeLocationServiceIfAvailable() {
        val chargeLocatorService = baseViewModel.getChargeLocatorService()
        // With no locator service, the search button is hidden.
        if (chargeLocatorService == null) {
            binding.searchStationButton.visibility = View.GONE
            return
        }
        val packageName = chargeLocatorService.packageName
        // A null or empty package name returns before anything else and leaves the button's
        // visibility as it was.
        if (packageName.isNullOrEmpty()) {
            return
        }
        binding.searchStationButton.visibility = View.VISIBLE

        val appName = chargeLocatorService.appName
        // The icon field is lowercased and looked up as a drawable name in this app's package. A
        // null icon, a name that is not found, or a NullPointerException all end in 0.
        val iconId = try {
            chargeLocatorService.icon?.let {
                resources.getIdentifier(it.lowercase(Locale.getDefault()), "drawable", this.packageName)
            } ?: 0
        } catch (e: NullPointerException) {
            e.printStackTrace()
            0
        }
        binding.searchStationIv.setImageResource(iconId)

        // packageName was already checked as non-empty above; this hands it to the click setup.
        chargeLocatorService.packageName?.let { initChargeLocatorRedirection(it) }

        // The onboarding dialog appears only when the service has an app name and the view model
        // reports it was not shown before. The status is updated right after show, so the dialog
        // depends on that stored flag to appear once.
        if (appName != null && !baseViewModel.isChargeLocatorOnBoardingAlreadyDisplayed()) {
            val chargeLocatorServiceOnboardingDialog =
                ChargeLocatorServiceOnBoardingDialogFragment()
            chargeLocatorServiceOnboardingDialog.show(
                supportFragmentManager,
                ChargeLocatorServiceOnBoardingDialogFragment::class.java.simpleName
            )
            baseViewModel.updateChargeLocatorOnBoardingStatus()
        }
    }

    /**
     * Opens the charge locator app when it is installed on the device,
     * otherwise displays its description screen.
     */
    private fun initChargeLocatorRedirection(packageName: String) {

        // AppUtils is resolved through Koin inject each time this runs.
        val appUtils: AppUtils by inject()
        // Installation is checked once here, when the listener is set, not on each click. A later
        // resume re-evaluates it.
        val isChargeLocatorInstalled = appUtils.isPackageInstalled(packageName)

        binding.searchStationButton.setOnClickListener {

            if (isChargeLocatorInstalled) {
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                // If the package has no launch intent, the click does nothing.
                launchIntent?.run {
                    startActivity(launchIntent)
                }
            } else {
                startActivity(Intent(this, IntroduceChargeLocatorActivity::class.java))
            }
        }
    }

    /**
     * Layout id from the remote module's R class, while onCreate sets the content view from the
     * binding directly.
     */
    override fun getLayoutId() = com.peldeto.mym.remote.R.layout.activity_charging

    override fun getModulesList(): List<Module> {
        // Supplies vmRemoteModules as this screen's Koin module list.
        return listOf(vmRemoteModules)
    }

    /**
     * The overlay, notification and swipe-refresh views required by the base are taken from the
     * binding, so they are valid only after onCreate has inflated it.
     */
    override val overlayView: View
        get() = binding.overlayView

    override val notificationView: NotificationView
        get() = binding.notificationView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

}
